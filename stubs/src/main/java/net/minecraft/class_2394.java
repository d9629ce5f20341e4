// Stand-in for Minecraft's core.particles.ParticleOptions (class_2394).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_2394 {
}
