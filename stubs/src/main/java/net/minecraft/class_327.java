// Stand-in for Minecraft's client.gui.Font (class_327).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_327 {
    public int field_2000;
    public int method_27525(class_5348 a0) { return 0; }
    public List method_1728(class_5348 a0, int a1) { return null; }
    public int method_1727(String a0) { return 0; }
    public String method_27523(String a0, int a1) { return null; }
    public int method_30880(class_5481 a0) { return 0; }
}
