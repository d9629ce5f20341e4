// Stand-in for Tensura's ScreenHelper.
package io.github.manasmods.tensura.util.client;

public class ScreenHelper {
}
