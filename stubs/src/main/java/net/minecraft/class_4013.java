// Stand-in for Minecraft's server.packs.resources.ResourceManagerReloadListener (class_4013).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_4013 extends class_3302 {
}
