// Stand-in for Minecraft's world.entity.schedule.Activity (class_4168).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_4168 {
    public static class_4168 field_18597;
    public static class_4168 field_18595;
}
