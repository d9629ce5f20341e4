// Stand-in for Minecraft's world.entity.ai.Brain$Provider (class_5303).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_5303<T> {
}
