// Stand-in for Minecraft's world.phys.BlockHitResult (class_3965).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_3965 extends class_239 {
}
