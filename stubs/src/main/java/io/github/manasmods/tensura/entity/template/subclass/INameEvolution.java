// Stand-in for Tensura's INameEvolution: marks entities that evolve when named (no members are used).
package io.github.manasmods.tensura.entity.template.subclass;

public interface INameEvolution {
}
