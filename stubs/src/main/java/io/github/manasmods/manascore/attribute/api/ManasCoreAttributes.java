// Stand-in for ManasCore's ManasCoreAttributes.
package io.github.manasmods.manascore.attribute.api;

public class ManasCoreAttributes {
}
