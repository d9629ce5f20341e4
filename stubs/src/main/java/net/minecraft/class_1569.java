// Stand-in for Minecraft's world.entity.monster.Enemy (class_1569).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_1569 {
}
