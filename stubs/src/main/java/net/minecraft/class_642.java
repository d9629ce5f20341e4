// Stand-in for Minecraft's client.multiplayer.ServerData (class_642).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_642 {
    public String field_3761;
}
