// Stand-in for Minecraft's world.entity.SpawnGroupData (class_1315).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_1315 {
}
