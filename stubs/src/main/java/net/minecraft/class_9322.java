// Stand-in for Minecraft's core.component.DataComponentHolder (class_9322).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_9322 {
    default Object method_57824(class_9331 a0) { return null; }
    default Object method_57825(class_9331 a0, Object a1) { return null; }
    default boolean method_57826(class_9331 a0) { return false; }
}
