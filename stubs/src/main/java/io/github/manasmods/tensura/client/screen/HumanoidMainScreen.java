// Stand-in for Tensura's HumanoidMainScreen: the menu screen of a humanoid companion (plain).
package io.github.manasmods.tensura.client.screen;

import io.github.manasmods.tensura.entity.template.TensuraHumanoidEntity;
import io.github.manasmods.tensura.menu.HumanoidMainMenu;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class HumanoidMainScreen extends class_465<HumanoidMainMenu> {
    private final TensuraHumanoidEntity humanoid;

    public HumanoidMainScreen(HumanoidMainMenu menu, class_1661 inventory, TensuraHumanoidEntity entity) {
        super(menu, inventory, class_2561.method_43470("Humanoid"));
        this.humanoid = entity;
    }

    public TensuraHumanoidEntity getHumanoid() { return humanoid; }

    @Override protected void method_2389(class_332 g, float partialTick, int mouseX, int mouseY) { }
}
