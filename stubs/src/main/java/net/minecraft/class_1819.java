// Stand-in for Minecraft's world.item.ShieldItem (class_1819).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1819 extends class_1792 implements class_5151 {
}
