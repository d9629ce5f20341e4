// Stand-in for Minecraft's world.inventory.ChestMenu (class_1707).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1707 extends class_1703 {
}
