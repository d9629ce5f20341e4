// Stand-in for Minecraft's world.entity.FlyingMob (class_1307).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1307 extends class_1308 {
}
