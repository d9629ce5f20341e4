// Stand-in for Minecraft's world.damagesource.DamageSources (class_8109).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_8109 {
    public class_1282 method_48803(class_1665 a0, class_1297 a1) { return null; }
    public class_1282 method_48799(class_1297 a0, class_1297 a1) { return null; }
    public class_1282 method_48812(class_1309 a0) { return null; }
}
