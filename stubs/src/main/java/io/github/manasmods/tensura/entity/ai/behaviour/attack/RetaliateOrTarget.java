// Stand-in for Tensura's RetaliateOrTarget.
package io.github.manasmods.tensura.entity.ai.behaviour.attack;

public class RetaliateOrTarget<T> {
}
