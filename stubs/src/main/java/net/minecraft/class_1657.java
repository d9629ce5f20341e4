// Stand-in for Minecraft's world.entity.player.Player (class_1657).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1657 extends class_1309 {
    public class_1661 method_31548() { return null; }
    public class_1542 method_7328(class_1799 a0, boolean a1) { return null; }
    public void method_7353(class_2561 a0, boolean a1) { }
    public boolean method_7270(class_1799 a0) { return false; }
}
