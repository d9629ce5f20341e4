// Stand-in for Minecraft's world.entity.ai.control.LookControl (class_1333).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1333 implements class_6035 {
    public void method_6226(class_1297 a0, float a1, float a2) { }
}
