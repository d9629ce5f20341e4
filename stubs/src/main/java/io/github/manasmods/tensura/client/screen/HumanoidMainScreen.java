// Stand-in for Tensura's HumanoidMainScreen.
package io.github.manasmods.tensura.client.screen;

public class HumanoidMainScreen {
}
