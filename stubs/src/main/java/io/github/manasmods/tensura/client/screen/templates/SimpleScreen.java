// Stand-in for Tensura's SimpleScreen.
package io.github.manasmods.tensura.client.screen.templates;

public class SimpleScreen {
}
