// Stand-in for Minecraft's world.entity.Leashable (class_9817).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_9817 {
}
