// Stand-in for Tensura's TensuraCustomData.
package io.github.manasmods.tensura.registry.data;

public class TensuraCustomData {
}
