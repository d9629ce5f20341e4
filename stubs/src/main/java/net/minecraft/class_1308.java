// Stand-in for Minecraft's world.entity.Mob (class_1308).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1308 extends class_1309 implements class_9460, class_9817, class_8152 {
    public boolean method_42150(class_1309 a0) { return false; }
    public void method_5958() { }
    public boolean method_6510() { return false; }
    public boolean method_5961() { return false; }
    public class_1269 method_5992(class_1657 a0, class_1268 a1) { return null; }
    public class_1408 field_6189;
    public class_1408 method_5942() { return null; }
    public class_1413 method_5985() { return null; }
    public class_1315 method_5943(class_5425 a0, class_1266 a1, class_3730 a2, class_1315 a3) { return null; }
    public class_1335 field_6207;
    public boolean method_23734() { return false; }
    public void method_55695() { }
    public float method_5929(class_1304 a0) { return 0; }
    public boolean method_5947() { return false; }
    public class_1408 method_5965(class_1937 a0) { return null; }
    public void method_5980(class_1309 a0) { }
    public class_1333 method_5988() { return null; }
}
