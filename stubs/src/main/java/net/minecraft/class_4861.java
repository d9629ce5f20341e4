// Stand-in for Minecraft's world.inventory.ItemCombinerMenu (class_4861).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_4861 extends class_1703 {
}
