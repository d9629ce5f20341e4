// Stand-in for Minecraft's world.entity.Attackable (class_8149).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_8149 {
}
