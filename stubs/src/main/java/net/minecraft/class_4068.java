// Stand-in for Minecraft's client.gui.components.Renderable (class_4068).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_4068 {
    default void method_25394(class_332 a0, int a1, int a2, float a3) { }
}
