// Stand-in for Minecraft's client.model.EntityModel (class_583): plain.
package net.minecraft;

public abstract class class_583<T extends class_1297> extends class_3879 {
}
