// Stand-in for Minecraft's world.entity.ai.attributes.Attributes (class_5134).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_5134 {
    public static class_6880 field_23719;
    public static class_6880 field_23721;
    public static class_6880 field_47759;
    public static class_6880 field_23724;
    public static class_6880 field_23716;
    public static class_6880 field_23717;
    public static class_6880 field_23722;
    public static class_6880 field_23718;
    public static class_6880 field_23723;
    public static class_6880 field_23725;
    public static class_6880 field_51577;
    public static class_6880 field_23720;
    public static class_6880 field_51578;
}
