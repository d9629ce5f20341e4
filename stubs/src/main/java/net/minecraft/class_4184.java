// Stand-in for Minecraft's client.Camera (class_4184): the entity the camera follows.
package net.minecraft;

public class class_4184 {
    public class_1297 entity;

    public class_1297 method_19331() { return entity; }
}
