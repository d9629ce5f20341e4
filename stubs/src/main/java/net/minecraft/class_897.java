// Stand-in for Minecraft's client.renderer.entity.EntityRenderer (class_897).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_897<T> {
    public void method_3936(class_1297 a0, float a1, float a2, class_4587 a3, class_4597 a4, int a5) { }
    public float field_4673;
    public int method_24087(class_1297 a0, class_2338 a1) { return 0; }
    public class_2960 method_3931(class_1297 a0) { return null; }
    public float method_55831(class_1297 a0) { return 0; }
    public class_898 field_4676;
}
