// Stand-in for Minecraft's client.renderer.entity.ItemRenderer (class_918).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_918 implements class_4013 {
    public void method_23178(class_1799 a0, class_811 a1, int a2, int a3, class_4587 a4, class_4597 a5, class_1937 a6, int a7) { }
}
