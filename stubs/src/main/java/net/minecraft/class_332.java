// Stand-in for Minecraft's client.gui.GuiGraphics (class_332).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_332 {
    public class_4587 method_51448() { return null; }
    public void method_25290(class_2960 a0, int a1, int a2, float a3, float a4, int a5, int a6, int a7, int a8) { }
    public int method_51439(class_327 a0, class_2561 a1, int a2, int a3, int a4, boolean a5) { return 0; }
    public void method_25294(int a0, int a1, int a2, int a3, int a4) { }
    public void method_25293(class_2960 a0, int a1, int a2, int a3, int a4, float a5, float a6, int a7, int a8, int a9, int a10) { }
    public void method_27534(class_327 a0, class_2561 a1, int a2, int a3, int a4) { }
    public int method_27535(class_327 a0, class_2561 a1, int a2, int a3, int a4) { return 0; }
    public int method_51433(class_327 a0, String a1, int a2, int a3, int a4, boolean a5) { return 0; }
    public void method_25302(class_2960 a0, int a1, int a2, int a3, int a4, int a5, int a6) { }
    public void method_44379(int a0, int a1, int a2, int a3) { }
    public void method_44380() { }
    public int method_51430(class_327 a0, class_5481 a1, int a2, int a3, int a4, boolean a5) { return 0; }
    public void method_51434(class_327 a0, List a1, int a2, int a3) { }
    public void method_51438(class_327 a0, class_2561 a1, int a2, int a3) { }
    public class_4597.class_4598 method_51450() { return null; }
    public int method_51421() { return 0; }
    public void method_51427(class_1799 a0, int a1, int a2) { }
    public int method_51443() { return 0; }
    public void method_51452() { }
    public void method_51741(Runnable a0) { }
}
