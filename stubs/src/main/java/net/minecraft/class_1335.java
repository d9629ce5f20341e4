// Stand-in for Minecraft's world.entity.ai.control.MoveControl (class_1335).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1335 implements class_6035 {
}
