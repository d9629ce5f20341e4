// Stand-in for Tensura's GearExistenceData: EP settings of a gear item (entries of the gear existence registry).
package io.github.manasmods.tensura.data.existence.gear;

public record GearExistenceData(double minEP, double maxEP) {
}
