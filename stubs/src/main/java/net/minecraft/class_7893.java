// Stand-in for Minecraft's world.entity.ai.behavior.BehaviorControl (class_7893).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_7893 {
}
