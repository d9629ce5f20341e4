// Stand-in for Minecraft's network.syncher.EntityDataAccessor (class_2940): id + serializer of one synced value.
package net.minecraft;

public record class_2940<T>(int id, class_2941<T> serializer) {
}
