// Stand-in for Tensura's HumanoidMainMenu.
package io.github.manasmods.tensura.menu;

public class HumanoidMainMenu {
}
