// Stand-in for Minecraft's world.level.ItemLike (class_1935): anything that names an item.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}
