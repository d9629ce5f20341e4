// Stand-in for Minecraft's world.level.block.LeavesBlock (class_2397).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_2397 extends class_2248 implements class_3737 {
}
