// Stand-in for Minecraft's sounds.SoundEvent (class_3414).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_3414 {
    public static class_3414 method_47908(class_2960 a0) { return null; }
}
