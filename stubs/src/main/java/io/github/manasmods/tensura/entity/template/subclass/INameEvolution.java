// Stand-in for Tensura's INameEvolution.
package io.github.manasmods.tensura.entity.template.subclass;

public interface INameEvolution {
}
