// Stand-in for Tensura's WarpPoint.
package io.github.manasmods.tensura.storage.player;

public class WarpPoint {
    public static class TransmissionType { }
}
