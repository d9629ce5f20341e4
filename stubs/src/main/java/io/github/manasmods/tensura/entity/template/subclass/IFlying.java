// Stand-in for Tensura's IFlying.
package io.github.manasmods.tensura.entity.template.subclass;

public interface IFlying {
}
