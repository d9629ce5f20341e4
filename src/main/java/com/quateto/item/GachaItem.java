/*
 * Gives a weapon item five combat stats chosen from the stage its stack's max EP falls in, using
 * the bounds of a GachaItem.Class tier and the stat rows of a StatsSet built by StatsBulder.
 * activate reads that EP, picks a row, writes it as attribute modifiers, runs the refinement hook
 * and sets the ACTIVATION flag; deactivate writes zero-valued modifiers and clears the flag. Both
 * return early when the flag already has the wanted value, so the order of calls matters. On each
 * server-side call, the per-tick override may add a random engraving, resets gained EP for a
 * selected player holder and then deactivates the stack. The tooltip recomputes the same stats
 * from EP rather than reading stored modifiers.
 */
package com.quateto.item;

import com.quateto.registry.components.BeyondGachaComponents;

import io.github.manasmods.manascore.attribute.api.ManasCoreAttributes;
import io.github.manasmods.tensura.enchantment.EngravingHelper;
import io.github.manasmods.tensura.enchantment.TensuraEnchantmentHelper;
import io.github.manasmods.tensura.item.weapon.TensuraSwordItem;
import io.github.manasmods.tensura.registry.item.misc.TensuraDataComponents;
import io.github.manasmods.tensura.storage.TensuraStorages;

import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

public class GachaItem extends class_1792 implements IGachaItem {
    private static final int ENGRAVING_EP = 5000;
    private static final int EP_INCREMENT = 1000;

    /**
     * Tier whose EP bounds pick the stat row. It also supplies the starting MAX_EP for new stacks.
     */
    private final Class itemClass;
    public final StatsSet statsSet;
    /**
     * Runs inside activate after the new modifiers are written, so it sees and can change the
     * fresh modifier component. Overloads without one store a lambda that does nothing.
     */
    private final Consumer<class_1799> refinementFunction;
    /**
     * Stored and exposed but not called in this class. Overloads without one store a lambda that
     * does nothing.
     */
    public final BiConsumer<class_1309, class_1799> postEffect;

    /**
     * When non-null, the tooltip adds it on its own line after a blank line. Only the two
     * overloads taking a String set it.
     */
    private final String effectDescription;

    /**
     * Each of the five overloads first applies properties.method_57348(class_9285.field_49326) and
     * builds the StatsSet once. They differ only in which of the refinement hook, post effect and
     * description they take; any missing hook becomes an empty lambda and any missing description
     * is null.
     */
    public GachaItem(class_1792.class_1793 properties, Class itemClass, StatsBulder statsBulder, Consumer<class_1799> refinementFunction) {
        super(properties.method_57348(class_9285.field_49326));
        this.itemClass = itemClass;
        this.statsSet = statsBulder.build();
        this.refinementFunction = refinementFunction;
        this.postEffect = (user, stack) -> {
        };
        this.effectDescription = null;
    }

    public GachaItem(class_1792.class_1793 properties, Class itemClass, StatsBulder statsBulder, Consumer<class_1799> refinementFunction, BiConsumer<class_1309, class_1799> postEffect) {
        super(properties.method_57348(class_9285.field_49326));
        this.itemClass = itemClass;
        this.statsSet = statsBulder.build();
        this.refinementFunction = refinementFunction;
        this.postEffect = postEffect;
        this.effectDescription = null;
    }

    public GachaItem(class_1792.class_1793 properties, Class itemClass, StatsBulder statsBulder, BiConsumer<class_1309, class_1799> postEffect) {
        super(properties.method_57348(class_9285.field_49326));
        this.itemClass = itemClass;
        this.statsSet = statsBulder.build();
        this.refinementFunction = (stack) -> {
        };
        this.postEffect = postEffect;
        this.effectDescription = null;
    }

    public GachaItem(class_1792.class_1793 properties, Class itemClass, StatsBulder statsBulder, String effectDescription, BiConsumer<class_1309, class_1799> postEffect) {
        super(properties.method_57348(class_9285.field_49326));
        this.itemClass = itemClass;
        this.statsSet = statsBulder.build();
        this.refinementFunction = (stack) -> {
        };
        this.postEffect = postEffect;
        this.effectDescription = effectDescription;
    }

    public GachaItem(class_1792.class_1793 properties, Class itemClass, StatsBulder statsBulder, String effectDescription, Consumer<class_1799> refinementFunction) {
        super(properties.method_57348(class_9285.field_49326));
        this.itemClass = itemClass;
        this.statsSet = statsBulder.build();
        this.refinementFunction = refinementFunction;
        this.postEffect = (user, stack) -> {
        };
        this.effectDescription = effectDescription;
    }

    @Override
    public void method_7860(class_1799 stack) {
        // Fills in only components that are absent, so values already on a stack survive repeated
        // calls. A new stack gets ACTIVATION true, REFINEMENT_LEVEL 0 and MAX_EP equal to the
        // tier's start. For S that is 1000.
        super.method_7860(stack);
        // Because the default is true, activate returns immediately on a freshly set-up stack
        // until deactivate has set the flag to false.
        if (!stack.method_57826(BeyondGachaComponents.ACTIVATION.get())) stack.method_57379(BeyondGachaComponents.ACTIVATION.get(), true);
        if (!stack.method_57826(BeyondGachaComponents.REFINEMENT_LEVEL.get())) stack.method_57379(BeyondGachaComponents.REFINEMENT_LEVEL.get(), 0);
        if (!stack.method_57826(TensuraDataComponents.MAX_EP.get())) stack.method_57379(TensuraDataComponents.MAX_EP.get(), itemClass.start);
    }

    public void activate(class_1799 stack) {
        // The early return keeps the refinement hook from running twice while the stack stays
        // active.
        if (stack.method_57824(BeyondGachaComponents.ACTIVATION.get())) return;
        // The stat row is indexed 0 to 4 in the order damage, attack speed, critical chance,
        // sweeping ratio, interaction range. For an S stack at 3000 EP this is the evolution2 row.
        float[] currentStats = statsSet.getStatsForEP(getMaxEP(stack), getItemClass());

        class_9285 modifiers = class_9285.method_57480()
                .method_57487(class_5134.field_23721, new class_1322(class_2960.method_60655("beyond_gacha_c", "attack_damage"), currentStats[0], class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(class_5134.field_23723, new class_1322(class_2960.method_60655("beyond_gacha_c", "attack_speed"), currentStats[1], class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(ManasCoreAttributes.CRITICAL_ATTACK_CHANCE, new class_1322(TensuraSwordItem.BASE_CRIT_CHANCE_ID, currentStats[2], class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(class_5134.field_51577, new class_1322(class_2960.method_60655("beyond_gacha_c", "sweeping_damage_ratio"), currentStats[3], class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(class_5134.field_47759, new class_1322(class_2960.method_60655("beyond_gacha_c", "entity_interaction_range"), currentStats[4], class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57486();
        // The builder output replaces the whole modifier component, so any modifiers the stack
        // held before are dropped. The critical modifier reuses
        // TensuraSwordItem.BASE_CRIT_CHANCE_ID, while the other four use beyond_gacha_c ids.
        stack.method_57379(class_9334.field_49636, modifiers);
        this.refinementFunction.accept(stack);
        // The flag is set last, after modifiers and refinement are applied.
        stack.method_57379(BeyondGachaComponents.ACTIVATION.get(), true);
    }

    public void deactivate(class_1799 stack) {
        if (!stack.method_57824(BeyondGachaComponents.ACTIVATION.get())) return;

        // Writes the same five attributes with amount 0 instead of removing the component. Four of
        // them take "reset_" ids, and critical chance keeps the shared crit id.
        class_9285 modifiers = class_9285.method_57480()
                .method_57487(class_5134.field_23721, new class_1322(class_2960.method_60655("beyond_gacha_c", "reset_damage"), 0, class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(class_5134.field_23723, new class_1322(class_2960.method_60655("beyond_gacha_c", "reset_speed"), 0, class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(ManasCoreAttributes.CRITICAL_ATTACK_CHANCE, new class_1322(TensuraSwordItem.BASE_CRIT_CHANCE_ID, 0, class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(class_5134.field_51577, new class_1322(class_2960.method_60655("beyond_gacha_c", "reset_sweep"), 0, class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(class_5134.field_47759, new class_1322(class_2960.method_60655("beyond_gacha_c", "reset_range"), 0, class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57486();

        stack.method_57379(class_9334.field_49636, modifiers);
        stack.method_57379(BeyondGachaComponents.ACTIVATION.get(), false);
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slotId, boolean isSelected) {
        // When level.field_9236 is set, nothing on the stack changes, so engraving, the EP reset
        // and deactivation happen only on the other side.
        if (level.field_9236) return;

        // The count read from method_58657() picks which EP threshold applies. With three or more
        // enchantments the condition below is never true.
        int no_enchants = stack.method_58657().method_57541();
        double maxep = getMaxEP(stack);

        // If no enchantments, add a random engravement if EP hits 50k
        // If 1 enchantment, add a random engravement if EP hits 250k
        // If 2 enchantments, add a random engravement if EP hits 1m
        if (no_enchants == 0 && maxep >= 50000 || no_enchants == 1 && maxep >= 250000 || no_enchants == 2 && maxep >= 1000000) {
            // The check repeats on every call. Example: 0 enchantments at 60000 EP adds one, and
            // the next call counts one, so the next engraving needs 250000 EP.
            stack.method_7978(getRandomEngraving(level), 1);
        }

        if (isSelected && entity instanceof class_1657 player) {
            // Runs only when this stack is the selected one and the holder is a player, and sets
            // that player's gained EP to 0 each time.
            TensuraStorages.getExistenceFrom(player).setGainedEP(0D);
        }

        // Runs on every server-side call, even right after activate, so the flag and modifiers go
        // back to zero here.
        deactivate(stack);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 entity) {
        // Returns 0 for every stack and entity.
        return 0;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        // If the stack is in the client player's method_31548().field_7547 list, only the
        // restriction notice is shown and no stats are listed.
        if (client.field_1724.method_31548().field_7547.contains(stack)) {
            tooltip.add(class_2561.method_43470(""));
            tooltip.add(class_2561.method_43470("Usable by Gacha Characters Only").method_27695(class_124.field_1061, class_124.field_1056));
        } else {
            float[] currentStats = statsSet.getStatsForEP(getMaxEP(stack), getItemClass());

            tooltip.add(class_2561.method_43470(""));
            tooltip.add(class_2561.method_43470("Max EP: " + getMaxEP(stack)).method_27692(class_124.field_1060));
            tooltip.add(class_2561.method_43470("Damage: " + currentStats[0]).method_27692(class_124.field_1060));
            tooltip.add(class_2561.method_43470("Attack Speed: " + currentStats[1]).method_27692(class_124.field_1060));
            tooltip.add(class_2561.method_43470("Critical: " + currentStats[2]).method_27692(class_124.field_1060));
            tooltip.add(class_2561.method_43470("Sweeping Damage Ratio: " + currentStats[3]).method_27692(class_124.field_1060));
            tooltip.add(class_2561.method_43470("Entity Interaction Range: " + currentStats[4]).method_27692(class_124.field_1060));
            // The stored level starts at 0, so a new stack shows "Refinement Level: 1".
            tooltip.add(class_2561.method_43470("Refinement Level: " + (stack.method_57824(BeyondGachaComponents.REFINEMENT_LEVEL.get()) + 1)).method_27692(class_124.field_1078));

            if (effectDescription != null) {
                tooltip.add(class_2561.method_43473());
                tooltip.add(class_2561.method_43470("⚔ " + effectDescription).method_27692(class_124.field_1076));
            }
        }

    }

    public double getMaxEP(class_1799 stack) {
        // Falls back to the tier's start when MAX_EP is missing, which matches the value
        // method_7860 writes.
        return stack.method_57825(TensuraDataComponents.MAX_EP.get(), itemClass.start);
    }

    private static class_6880<class_1887> getRandomEngraving(class_1937 level) {
        // Turns each configured id string into a key in the class_7924.field_41265 registry before
        // looking it up.
        List<class_5321<class_1887>> enchantments = EngravingHelper.CONFIG.commonEngraving.stream().map(class_2960::method_60654).map(location -> class_5321.method_29179(class_7924.field_41265, location)).toList();
        // Picks uniformly with a new Random on each call. An empty config list makes nextInt(0)
        // throw IllegalArgumentException.
        return TensuraEnchantmentHelper.getEnchantment(level, enchantments.get(new Random().nextInt(enchantments.size())));
    }

    @Override
    public Class getItemClass() {
        return this.itemClass;
    }

    @SuppressWarnings("unused")
    public enum Class {
        /**
         * Each value is an inclusive upper EP bound for one stage, checked in order: start,
         * evolution1, evolution2, evolution3, finalEvolution. For S, an EP of 3000 is above 2500
         * and at most 5000, so it selects evolution2.
         */
        CATASTROPHE(18000, 52000, 225000, 225000, 750000),
        /**
         * S at 90000 EP exceeds every bound and falls through to finalEvolution.
         */
        S(1000, 2500, 5000, 8000, 80000),
        /**
         * All bounds are 0, so an EP of 0 or less selects start and any positive EP selects
         * finalEvolution. It is the only value built with isCapped true and a cap of 52000.
         */
        A(0, 0, 0, 0, 0, true, 52000);

        public final double start;
        public final double evolution1;
        public final double evolution2;
        public final double evolution3;
        public final double finalEvolution;
        public final boolean isCapped;
        public final double cap;


        Class(double Start, double Evolution1, double Evolution2, double Evolution3, double FinalEvolution) {
            this.start = Start;
            this.evolution1 = Evolution1;
            this.evolution2 = Evolution2;
            this.evolution3 = Evolution3;
            this.finalEvolution = FinalEvolution;
            this.isCapped = false;
            // Tiers built without a cap get Integer.MAX_VALUE as cap and isCapped false.
            this.cap = Integer.MAX_VALUE;
        }

        Class(double Start, double Evolution1, double Evolution2, double Evolution3, double FinalEvolution, boolean isCapped, double cap) {
            this.start = Start;
            this.evolution1 = Evolution1;
            this.evolution2 = Evolution2;
            this.evolution3 = Evolution3;
            this.finalEvolution = FinalEvolution;
            this.isCapped = isCapped;
            this.cap = cap;
        }

    }

    /**
     * Stats for each evolution
     * Damage
     * Attack Speed
     * Critical Chance
     * Sweeping Damage Ratio
     * Entity Interaction Range
     */
    public static class StatsBulder {
        /**
         * Keys 0 to 4 match the five stage methods. A stage that is never set stays absent.
         */
        private final HashMap<Integer, float[]> stats = new HashMap<>();

        public StatsBulder start(float damage, float attackSpeed, float criticalChance, float sweepingDamagRatio, float entityInteractionRange) {
            // Calling a stage method again replaces that stage's row.
            stats.put(0, new float[]{damage, attackSpeed, criticalChance, sweepingDamagRatio, entityInteractionRange});
            return this;
        }

        public StatsBulder evolution1(float damage, float attackSpeed, float criticalChance, float sweepingDamagRatio, float entityInteractionRange) {
            stats.put(1, new float[]{damage, attackSpeed, criticalChance, sweepingDamagRatio, entityInteractionRange});
            return this;
        }

        public StatsBulder evolution2(float damage, float attackSpeed, float criticalChance, float sweepingDamagRatio, float entityInteractionRange) {
            stats.put(2, new float[]{damage, attackSpeed, criticalChance, sweepingDamagRatio, entityInteractionRange});
            return this;
        }

        public StatsBulder evolution3(float damage, float attackSpeed, float criticalChance, float sweepingDamagRatio, float entityInteractionRange) {
            stats.put(3, new float[]{damage, attackSpeed, criticalChance, sweepingDamagRatio, entityInteractionRange});
            return this;
        }

        public StatsBulder finalEvolution(float damage, float attackSpeed, float criticalChance, float sweepingDamagRatio, float entityInteractionRange) {
            stats.put(4, new float[]{damage, attackSpeed, criticalChance, sweepingDamagRatio, entityInteractionRange});
            return this;
        }

        public StatsSet build() {
            // Hands over this same map without a copy, so stage calls made after build also change
            // the built StatsSet.
            return new StatsSet(stats);
        }
    }

    public static class StatsSet {
        private final HashMap<Integer, float[]> statsMap;

        public StatsSet(HashMap<Integer, float[]> statsMap) {
            // Keeps the given map as is.
            this.statsMap = statsMap;
        }

        /**
         * Returns the final evolution stats when ep is above finalEvolution. Because the checks are ordered, the first
         * bound that ep does not exceed decides the stage.
         */
        public float[] getStatsForEP(double ep, Class itemClass) {
            // For CATASTROPHE, evolution2 and evolution3 are both 225000. EP up to 225000 stops at
            // evolution2, and higher EP already exceeds evolution3, so its evolution3 row is never
            // selected.
            if (ep <= itemClass.start) return getStart();
            if (ep <= itemClass.evolution1) return getEvolution1();
            if (ep <= itemClass.evolution2) return getEvolution2();
            if (ep <= itemClass.evolution3) return getEvolution3();
            if (ep <= itemClass.finalEvolution) return getFinalEvolution();
            return getFinalEvolution();
        }

        public float[] getStart() {
            // HashMap.get returns null when the builder never set this stage, and activate and the
            // tooltip index straight into the result.
            return statsMap.get(0);
        }

        public float[] getEvolution1() {
            return statsMap.get(1);
        }

        public float[] getEvolution2() {
            return statsMap.get(2);
        }

        public float[] getEvolution3() {
            return statsMap.get(3);
        }

        public float[] getFinalEvolution() {
            return statsMap.get(4);
        }
    }
}
