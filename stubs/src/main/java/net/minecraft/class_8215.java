// Stand-in for Minecraft's client.renderer.texture.Dumpable (class_8215).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_8215 {
}
