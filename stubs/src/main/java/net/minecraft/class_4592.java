// Stand-in for Minecraft's client.model.AgeableListModel (class_4592): plain.
package net.minecraft;

public abstract class class_4592<T extends class_1297> extends class_583<T> {
}
