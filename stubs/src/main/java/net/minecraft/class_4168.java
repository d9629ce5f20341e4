// Stand-in for Minecraft's world.entity.schedule.Activity (class_4168): a named brain activity.
package net.minecraft;

public class class_4168 {
    public static final class_4168 field_18594 = new class_4168("core");
    public static final class_4168 field_18595 = new class_4168("idle");
    public static final class_4168 field_18596 = new class_4168("work");
    public static final class_4168 field_18597 = new class_4168("rest");
    public static final class_4168 field_22396 = new class_4168("fight");
    private final String name;
    public class_4168(String name) { this.name = name; }
    public String method_36622() { return name; } // getName
    @Override public String toString() { return name; }
}
