// Stand-in for Minecraft's world.InteractionHand (class_1268).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public enum class_1268 {
    field_5808;
}
