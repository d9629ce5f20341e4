// Stand-in for Minecraft's world.entity.TamableAnimal (class_1321).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1321 extends class_1429 implements class_6025 {
    public boolean method_24345() { return false; }
    public boolean method_6172() { return false; }
    public boolean method_6171(class_1309 a0) { return false; }
    public boolean method_60716() { return false; }
    public void method_6174(UUID a0) { }
    public boolean method_6181() { return false; }
    public void method_60713() { }
    public boolean method_60714() { return false; }
}
