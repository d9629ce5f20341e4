// Stand-in for Minecraft's commands.ExecutionCommandSource (class_8839).
package net.minecraft;

public interface class_8839 {
}
