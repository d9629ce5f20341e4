// Stand-in for Minecraft's world.level.saveddata.SavedData (class_18).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_18 {
    public void method_80() { }
    public class_2487 method_75(class_2487 a0, class_7225.class_7874 a1) { return null; }
    public static record class_8645() {
    }
}
