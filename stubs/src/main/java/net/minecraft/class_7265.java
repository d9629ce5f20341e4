// Stand-in for Minecraft's world.entity.vehicle.ContainerEntity (class_7265).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_7265 extends class_1263, class_3908 {
}
