// Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexConsumer (class_4588).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_4588 {
}
