// Stand-in for Minecraft's sounds.SoundEvents (class_3417).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_3417 {
    public static class_6880.class_6883 field_15015;
    public static class_3414 field_14706;
    public static class_6880 field_15001;
    public static class_3414 field_15213;
    public static class_6880.class_6883 field_49044;
}
