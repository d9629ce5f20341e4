// Stand-in for Minecraft's world.item.Equipable (class_5151).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_5151 {
    default class_1304 method_7685() { return null; }
}
