// Stand-in for Minecraft's network.syncher.EntityDataSerializer (class_2941): names a synced value type.
package net.minecraft;

public interface class_2941<T> {
    default T copy(T value) { return value; }
    static <T> class_2941<T> named(String name) { return new class_2941<>() { @Override public String toString() { return name; } }; }
}
