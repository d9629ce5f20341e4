// Stand-in for Minecraft's client.renderer.texture.DynamicTexture (class_1043).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1043 extends class_1044 implements class_8215 {
    public void method_4524() { }
    public class_1011 method_4525() { return null; }
}
