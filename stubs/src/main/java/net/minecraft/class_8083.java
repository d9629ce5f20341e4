// Stand-in for Minecraft's client.gui.components.TabOrderedElement (class_8083).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_8083 {
}
