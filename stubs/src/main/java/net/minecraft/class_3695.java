// Stand-in for Minecraft's util.profiling.ProfilerFiller (class_3695): profiling is not done here.
package net.minecraft;

public interface class_3695 {
    class_3695 INACTIVE = new class_3695() {};
}
