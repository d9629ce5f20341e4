// Stand-in for Tensura's SubordinateHelper.
package io.github.manasmods.tensura.util;

public class SubordinateHelper {
}
