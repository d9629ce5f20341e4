// Stand-in for Minecraft's client.resources.sounds.SoundInstance (class_1113).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_1113 {
}
