package com.quateto.utils;

import com.quateto.database.contracts.CharacterContract;
import com.quateto.entity.GachaCharacterEntity;

import com.quateto.registry.entity.BeyondGachaEntityTypes;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

public class ContractUtils {

    /**
     * Defaults to assuming the character is in the dimension it was summoned in.
     */
    @Nullable
    public static GachaCharacterEntity attemptGetGachaCharacter(CharacterContract characterContract, class_3218 world) {
        return attemptGetGachaCharacter(characterContract, world, true);
    }

    /**
     * The live companion of the contract in the level, matched by its contract UUID, or null.
     */
    @Nullable
    public static GachaCharacterEntity attemptGetGachaCharacter(CharacterContract characterContract, class_3218 world, boolean isInsideDimensionOfSummon) {
        for (class_1297 entity : world.method_27909()) {
            if (entity instanceof GachaCharacterEntity gce && characterContract.getUuid().equals(gce.getContractUUID()))
                return gce;
        }
        return null;
    }

    /**
     * Builds the companion of the contract's hero beside the player from the entity data saved in
     * the contract; null when the hero has no companion entity.
     */
    @Nullable
    public static GachaCharacterEntity createEntityFromContract(CharacterContract characterContract, class_3222 player) {
        class_1299<?> type = BeyondGachaEntityTypes.ENTITIES.getRegistrar().get(characterContract.getHeroId());
        if (type == null || !(type.method_5883(player.method_37908()) instanceof GachaCharacterEntity entity))
            return null;
        class_2487 data = characterContract.getEntityData();
        if (data != null && !data.method_33133())
            entity.method_5651(data);
        entity.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), 0.0F);
        entity.setContractOwner(player.method_5667(), characterContract);
        return entity;
    }
}
