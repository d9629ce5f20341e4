// Stand-in for Minecraft's server.players.PlayerList (class_3324).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_3324 {
    public List method_14571() { return null; }
    public void method_43514(class_2561 a0, boolean a1) { }
}
