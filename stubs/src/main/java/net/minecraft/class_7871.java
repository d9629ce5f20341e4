// Stand-in for Minecraft's core.HolderGetter (class_7871).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_7871 {
}
