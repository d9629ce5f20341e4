// Stand-in for Minecraft's world.damagesource.DamageSource (class_1282).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1282 {
    public class_1297 method_5529() { return null; }
    public boolean method_48789(class_6862 a0) { return false; }
    public boolean method_49708(class_5321 a0) { return false; }
}
