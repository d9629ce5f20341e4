// Stand-in for Tensura's GearExistenceData.
package io.github.manasmods.tensura.data.existence.gear;

public class GearExistenceData {
}
