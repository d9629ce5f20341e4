// Stand-in for Tensura's TensuraEntityEvents.
package io.github.manasmods.tensura.event;

public class TensuraEntityEvents {
}
