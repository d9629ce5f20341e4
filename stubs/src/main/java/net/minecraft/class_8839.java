// Stand-in for Minecraft's commands.ExecutionCommandSource (class_8839).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_8839 {
}
