// Stand-in for Minecraft's world.entity.animal.Wolf (class_1493).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1493 extends class_1321 implements class_5354, class_7988 {
}
