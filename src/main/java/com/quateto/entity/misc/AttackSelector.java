/*
 * Keeps an entity's attack pool filtered by chaos energy. Implementers supply every possible
 * option and store the result, which refreshAttackOptions rebuilds from the options whose unlockEP
 * has been reached, each added with its optionWeight.
 */
package com.quateto.entity.misc;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1309;
import net.minecraft.class_6005;

public interface AttackSelector<E extends class_1309> {

    record AttackOption<D>(String optionName, double unlockEP, int optionWeight, Predicate<D> isValid) { }

    List<AttackOption<E>> getPossibleAttackOptions();

    default void refreshAttackOptions(double chaosEnergy) {
        class_6005.class_6006<AttackOption<E>> setBuilder = class_6005.method_34971();
        this.getPossibleAttackOptions().forEach((attack) -> {
            // Equality unlocks, so unlockEP 50 passes at chaosEnergy 50; isValid is not consulted
            // here.
            if (attack.unlockEP <= chaosEnergy)
                setBuilder.method_34975(attack, attack.optionWeight);
        });
        this.setAttackOptions(setBuilder.method_34974());
    }

    void setAttackOptions(class_6005<AttackOption<E>> attackOptions);

    class_6005<AttackOption<E>> getAvailableAttackOptions();
}
