// Stand-in for Minecraft's world.entity.ai.memory.MemoryStatus (class_4141).
package net.minecraft;

public enum class_4141 {
    field_18456, field_18457, field_18458; // VALUE_PRESENT, VALUE_ABSENT, REGISTERED
}
