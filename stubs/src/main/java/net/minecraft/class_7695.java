// Stand-in for Minecraft's world.flag.FeatureElement (class_7695).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_7695 {
}
