// Stand-in for Tensura's SubordinateFollowOwner.
package io.github.manasmods.tensura.entity.ai.behaviour.path;

public class SubordinateFollowOwner<T> {
}
