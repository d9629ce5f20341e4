// Stand-in for Minecraft's com.mojang.blaze3d.platform.WindowEventHandler (class_3678).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_3678 {
}
