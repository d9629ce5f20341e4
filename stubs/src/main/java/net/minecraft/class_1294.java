// Stand-in for Minecraft's world.effect.MobEffects (class_1294).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1294 {
    public static class_6880 field_5905;
}
