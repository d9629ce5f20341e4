package com.quateto.utils;

import com.quateto.database.contracts.CharacterContract;
import com.quateto.entity.GachaCharacterEntity;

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
     * Currently always returns null, so callers must handle the null result.
     */
    @Nullable
    public static GachaCharacterEntity attemptGetGachaCharacter(CharacterContract characterContract, class_3218 world, boolean isInsideDimensionOfSummon) {
        return null;
    }

    /**
     * Currently always returns null.
     */
    @Nullable
    public static GachaCharacterEntity createEntityFromContract(CharacterContract characterContract, class_3222 player) {
        return null;
    }
}
