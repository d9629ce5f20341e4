// Stand-in for Minecraft's world.entity.animal.Animal (class_1429).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1429 extends class_1296 {
    public boolean method_6481(class_1799 a0) { return false; }
}
