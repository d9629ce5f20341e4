// Stand-in for Minecraft's world.entity.item.ItemEntity (class_1542).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1542 extends class_1297 implements class_8046 {
}
