/*
 * Holds one owned character: its hero id, evolution level, optional saved entity data,
 * reconstruction end time, a fixed UUID and a deployed flag. CODEC maps these to six named fields
 * for saving and loading. isDead compares the stored end time with the level's current value. The
 * hero id and UUID are final, while the other four fields can be changed through setters.
 */
package com.quateto.database.contracts;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

public class CharacterContract {
    /**
     * entity_data is optional: a null field is encoded by leaving the key out, and a missing key
     * decodes back to null. The uuid travels as its string form, and UUID.fromString throws on
     * malformed text.
     */
    public static final Codec<CharacterContract> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            class_2960.field_25139.fieldOf("hero_id").forGetter(CharacterContract::getHeroId),
            Codec.INT.fieldOf("evolution").forGetter(CharacterContract::getEvolution),
            class_2487.field_25128.optionalFieldOf("entity_data").forGetter(c -> Optional.ofNullable(c.entityData)),
            Codec.LONG.fieldOf("reconstruction_end").forGetter(CharacterContract::getReconstructionEnd),
            Codec.STRING.xmap(UUID::fromString, UUID::toString).fieldOf("uuid").forGetter(CharacterContract::getUuid),
            Codec.BOOL.fieldOf("is_deployed").forGetter(CharacterContract::isDeployed)
    ).apply(inst, (id, evo, data, time, uuid, deployed) -> new CharacterContract(id, evo, data.orElse(null), time, uuid, deployed)));

    private final class_2960 heroId;
    private final UUID uuid;
    private int evolution;
    private class_2487 entityData;
    private long reconstructionEnd;
    private boolean isDeployed;

    /**
     * A fresh contract starts at evolution 1 with no entity data, reconstructionEnd 0, a random
     * UUID and not deployed.
     */
    public CharacterContract(class_2960 heroId) {
        this(heroId, 1, null, 0, UUID.randomUUID(), false);
    }

    public CharacterContract(class_2960 heroId, int evolution, class_2487 entityData, long reconstructionEnd, UUID uuid, boolean isDeployed) {
        this.heroId = heroId;
        this.evolution = evolution;
        this.entityData = entityData;
        this.reconstructionEnd = reconstructionEnd;
        this.uuid = uuid;
        this.isDeployed = isDeployed;
    }

    public class_2960 getHeroId() { return heroId; }
    public int getEvolution() { return evolution; }
    public void setEvolution(int evolution) { this.evolution = evolution; }
    public class_2487 getEntityData() { return entityData; }
    public void setEntityData(class_2487 entityData) { this.entityData = entityData; }
    public long getReconstructionEnd() { return reconstructionEnd; }
    public void setReconstructionEnd(long reconstructionEnd) { this.reconstructionEnd = reconstructionEnd; }
    public UUID getUuid() {return uuid; }
    public boolean isDeployed() { return isDeployed; }
    public void setDeployed(boolean deployed) { isDeployed = deployed; }

    /**
     * True while reconstructionEnd is greater than the value method_8510 returns. With
     * reconstructionEnd 1200 and that value at 1000, it stays true until the value reaches 1200. A
     * new contract's 0 is not dead for any non-negative value.
     */
    public boolean isDead(class_1937 level) {
        return reconstructionEnd > level.method_8510();
    }
}
