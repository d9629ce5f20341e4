// Stand-in for Tensura's TensuraSkill.
package io.github.manasmods.tensura.ability;

public class TensuraSkill {
}
