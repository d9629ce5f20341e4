// Stand-in for Minecraft's util.StringRepresentable (class_3542): marker here (no member is called).
package net.minecraft;

public interface class_3542 {
}
