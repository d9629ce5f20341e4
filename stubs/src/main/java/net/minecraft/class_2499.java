// Stand-in for Minecraft's nbt.ListTag (class_2499).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_2499 extends class_2483 {
}
