// Stand-in for Tensura's ISubordinate.
package io.github.manasmods.tensura.entity.template.subclass;

public class ISubordinate {
}
