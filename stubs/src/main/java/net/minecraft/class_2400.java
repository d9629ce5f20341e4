// Stand-in for Minecraft's core.particles.SimpleParticleType (class_2400).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_2400 extends class_2396 implements class_2394 {
}
