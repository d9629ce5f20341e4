// Stand-in for Minecraft's world.entity.NeutralMob (class_5354).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_5354 {
    default boolean method_29511() { return false; }
    default void method_29921() { }
}
