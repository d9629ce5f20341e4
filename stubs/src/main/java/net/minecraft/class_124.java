// Stand-in for Minecraft's ChatFormatting (class_124).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public enum class_124 implements class_3542 {
    field_1061, field_1060, field_1078, field_1065, field_1054, field_1056, field_1075, field_1076, field_1080;
    public Integer method_532() { return null; }
}
