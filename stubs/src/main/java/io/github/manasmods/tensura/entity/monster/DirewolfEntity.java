// Stand-in for Tensura's DirewolfEntity.
package io.github.manasmods.tensura.entity.monster;

public class DirewolfEntity {
}
