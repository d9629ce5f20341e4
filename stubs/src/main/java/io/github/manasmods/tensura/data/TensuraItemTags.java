// Stand-in for Tensura's TensuraItemTags.
package io.github.manasmods.tensura.data;

public class TensuraItemTags {
}
