// Stand-in for Minecraft's world.Container (class_1263).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_1263 extends class_3829 {
}
