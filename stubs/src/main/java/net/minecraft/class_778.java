// Stand-in for Minecraft's client.renderer.block.ModelBlockRenderer (class_778).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_778 {
    public void method_3374(class_1920 a0, class_1087 a1, class_2680 a2, class_2338 a3, class_4587 a4, class_4588 a5, boolean a6, class_5819 a7, long a8, int a9) { }
}
