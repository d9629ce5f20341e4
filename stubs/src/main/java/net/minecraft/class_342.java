// Stand-in for Minecraft's client.gui.components.EditBox (class_342).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_342 extends class_339 implements class_4068 {
    public String method_1882() { return null; }
    public void method_1880(int a0) { }
    public void method_1854(BiFunction a0) { }
}
