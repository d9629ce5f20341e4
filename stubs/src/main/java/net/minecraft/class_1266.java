// Stand-in for Minecraft's world.DifficultyInstance (class_1266).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1266 {
}
