// Stand-in for Minecraft's world.InteractionResult (class_1269).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public enum class_1269 {
    field_21466, field_5811;
    public static class_1269 method_29236(boolean a0) { return null; }
    public boolean method_23665() { return false; }
}
