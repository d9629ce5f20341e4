// Stand-in for Tensura's SimpleButton.
package io.github.manasmods.tensura.client.screen.widgets;

public class SimpleButton {
}
