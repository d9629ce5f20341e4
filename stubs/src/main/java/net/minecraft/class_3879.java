// Stand-in for Minecraft's client.model.Model (class_3879): plain.
package net.minecraft;

public abstract class class_3879 {
}
