// Stand-in for Minecraft's world.inventory.Slot (class_1735).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1735 {
    public class_1263 field_7871;
    public void method_7673(class_1799 a0) { }
    public class_1799 method_7677() { return null; }
}
