// Stand-in for Minecraft's client.model.geom.ModelPart (class_630): plain.
package net.minecraft;

public final class class_630 {
}
