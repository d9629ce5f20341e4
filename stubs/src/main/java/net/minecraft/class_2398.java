// Stand-in for Minecraft's core.particles.ParticleTypes (class_2398).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_2398 {
    public static class_2400 field_11240;
}
