// Stand-in for Minecraft's client.resources.sounds.SimpleSoundInstance (class_1109).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1109 extends class_1102 {
    public static class_1109 method_47978(class_6880 a0, float a1) { return null; }
    public static class_1109 method_4758(class_3414 a0, float a1) { return null; }
}
