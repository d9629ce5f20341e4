// Stand-in for Minecraft's world.entity.vehicle.ContainerEntity (class_7265).
package net.minecraft;

public interface class_7265 extends class_1263, class_3908 {
    class_1937 method_37908();
    class_243 method_19538();
}
