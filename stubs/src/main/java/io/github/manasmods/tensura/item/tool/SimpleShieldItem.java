// Stand-in for Tensura's SimpleShieldItem.
package io.github.manasmods.tensura.item.tool;

public class SimpleShieldItem {
}
