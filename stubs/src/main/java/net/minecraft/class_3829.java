// Stand-in for Minecraft's world.Clearable (class_3829).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_3829 {
}
