// Stand-in for Minecraft's world.entity.PathfinderMob (class_1314).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1314 extends class_1308 {
}
