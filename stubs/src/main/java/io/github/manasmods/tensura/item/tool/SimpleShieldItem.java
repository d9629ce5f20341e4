// Stand-in for Tensura's SimpleShieldItem.
package io.github.manasmods.tensura.item.tool;

import net.minecraft.class_1792;

public class SimpleShieldItem extends class_1792 {
    public SimpleShieldItem(class_1792.class_1793 properties) { super(properties); }
}
