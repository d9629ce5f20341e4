// Stand-in for Minecraft's world.entity.EquipmentUser (class_9460).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_9460 {
}
