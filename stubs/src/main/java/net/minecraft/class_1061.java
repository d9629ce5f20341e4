// Stand-in for Minecraft's client.renderer.texture.Tickable (class_1061).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_1061 {
}
