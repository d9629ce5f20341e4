// Stand-in for Minecraft's world.entity.animal.FlyingAnimal (class_1432).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_1432 {
    default boolean method_6581() { return false; }
}
