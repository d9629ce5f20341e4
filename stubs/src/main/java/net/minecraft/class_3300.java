// Stand-in for Minecraft's server.packs.resources.ResourceManager (class_3300).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_3300 extends class_5912 {
}
