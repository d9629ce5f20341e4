// Stand-in for Minecraft's client.KeyboardHandler (class_309).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_309 {
    public void method_1455(String a0) { }
}
