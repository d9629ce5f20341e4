// Stand-in for Tensura's HumanoidMainMenu: the container menu of a humanoid companion (plain).
package io.github.manasmods.tensura.menu;

import io.github.manasmods.tensura.entity.template.TensuraHumanoidEntity;
import net.minecraft.class_1703;

public class HumanoidMainMenu extends class_1703 {
    public final TensuraHumanoidEntity humanoid;

    public HumanoidMainMenu(TensuraHumanoidEntity humanoid) { this.humanoid = humanoid; }
}
