// Stand-in for Minecraft's world.entity.VariantHolder (class_7988).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_7988 {
}
