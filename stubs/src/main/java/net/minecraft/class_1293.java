// Stand-in for Minecraft's world.effect.MobEffectInstance (class_1293).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1293 implements Comparable {
    public class_6880 method_5579() { return null; }
}
