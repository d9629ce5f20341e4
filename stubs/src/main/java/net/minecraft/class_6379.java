// Stand-in for Minecraft's client.gui.narration.NarratableEntry (class_6379).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_6379 extends class_8083, class_6383 {
}
