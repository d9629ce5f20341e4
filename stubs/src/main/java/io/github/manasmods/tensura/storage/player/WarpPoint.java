// Stand-in for Tensura's WarpPoint (only its transmission type is used).
package io.github.manasmods.tensura.storage.player;

public class WarpPoint {
    public enum TransmissionType { SPATIAL_MOTION, SHADOW_MOTION, WARP_PORTAL }
}
