// Stand-in for Minecraft's world.entity.ai.attributes.AttributeModifier (class_1322).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public record class_1322() {
    public static enum class_1323 implements class_3542 {
        field_6328;
    }
}
