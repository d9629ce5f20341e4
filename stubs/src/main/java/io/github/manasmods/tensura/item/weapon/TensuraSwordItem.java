// Stand-in for Tensura's TensuraSwordItem.
package io.github.manasmods.tensura.item.weapon;

public class TensuraSwordItem {
}
