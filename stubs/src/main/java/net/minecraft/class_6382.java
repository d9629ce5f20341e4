// Stand-in for Minecraft's client.gui.narration.NarrationElementOutput (class_6382).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_6382 {
}
