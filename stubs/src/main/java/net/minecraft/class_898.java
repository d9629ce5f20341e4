// Stand-in for Minecraft's client.renderer.entity.EntityRenderDispatcher (class_898).
package net.minecraft;

import org.joml.Quaternionf;
import java.util.*;
import java.util.function.*;

public class class_898 implements class_4013 {
    public void method_3948(boolean a0) { }
    public class_4184 field_4686;
    public void method_24196(Quaternionf a0) { }
    public void method_3954(class_1297 a0, double a1, double a2, double a3, float a4, float a5, class_4587 a6, class_4597 a7, int a8) { }
}
