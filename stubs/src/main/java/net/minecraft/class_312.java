// Stand-in for Minecraft's client.MouseHandler (class_312).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_312 {
    public boolean method_1608() { return false; }
}
