// Stand-in for Minecraft's world.entity.ai.behavior.PositionTracker (class_4115).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_4115 {
}
