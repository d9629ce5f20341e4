// Stand-in for Minecraft's util.profiling.ProfilerFiller (class_3695).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_3695 {
}
