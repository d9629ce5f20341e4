// Stand-in for Minecraft's client.gui.narration.NarrationSupplier (class_6383).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_6383 {
}
