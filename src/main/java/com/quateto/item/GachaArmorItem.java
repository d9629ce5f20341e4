/*
 * Builds armor whose stats are written onto each stack from EP-based tiers rather than fixed. A
 * stack carries an activation flag, a refinement level and a max EP. activate reads the EP, picks
 * a tier from ArmorStatsSet using the item class thresholds, and writes armor, toughness and
 * knockback modifiers. deactivate overwrites those with zero-valued ones. The inventory tick pulls
 * the item out of armor slots of living holders that are not gacha characters, then deactivates
 * it. Tooltips and the effect text read the same tiers and the refinement level.
 */
package com.quateto.item;

import com.quateto.entity.GachaCharacterEntity;
import com.quateto.registry.components.BeyondGachaComponents;

import io.github.manasmods.tensura.registry.item.misc.TensuraDataComponents;

import java.util.HashMap;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5134;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

public class GachaArmorItem extends class_1738 implements IGachaItem {

    /**
     * Its enum name becomes part of the modifier ids, so pieces in different slots do not share
     * ids.
     */
    private final GachaArmorSlot slot;
    /**
     * Selects the effect text in getEffectDescription; names with no case there get no effect
     * line.
     */
    private final String characterName;
    /**
     * Gives the EP thresholds for tier lookup, the default max EP and the tooltip rarity colour
     * and label.
     */
    private final GachaItem.Class itemClass;
    public final ArmorStatsSet statsSet;

    /**
     * The stats come from the builder, not from the armor material.
     */
    public GachaArmorItem(class_1792.class_1793 properties, GachaArmorSlot slot, String characterName, GachaItem.Class itemClass, ArmorStatsBulder statsBuilder) {
        // Stack size is set to 64, and the default modifier component is replaced, so the applied
        // stats come from what activate writes onto the stack.
        super(class_1740.field_7892, class_1738.class_8051.field_41934, properties.method_7889(64).method_57348(class_9285.field_49326));
        this.slot = slot;
        this.characterName = characterName;
        this.itemClass = itemClass;
        this.statsSet = statsBuilder.build();
    }

    /**
     * Builds a class A item with only start stats, narrowing each double to float; any other tier
     * lookup returns null.
     */
    public GachaArmorItem(class_1792.class_1793 properties, GachaArmorSlot slot, String characterName, double armor, double armorToughness, double knockbackResistance) {
        this(properties, slot, characterName, GachaItem.Class.A, new ArmorStatsBulder().start((float) armor, (float) armorToughness, (float) knockbackResistance));
    }

    /**
     * Fills in missing components without touching present ones. A new stack gets activation true,
     * refinement 0 and max EP equal to the class start threshold.
     */
    @Override
    public void method_7860(class_1799 stack) {
        super.method_7860(stack);
        if (!stack.method_57826(BeyondGachaComponents.ACTIVATION.get()))
            stack.method_57379(BeyondGachaComponents.ACTIVATION.get(), true);
        if (!stack.method_57826(BeyondGachaComponents.REFINEMENT_LEVEL.get()))
            stack.method_57379(BeyondGachaComponents.REFINEMENT_LEVEL.get(), 0);
        if (!stack.method_57826(TensuraDataComponents.MAX_EP.get()))
            stack.method_57379(TensuraDataComponents.MAX_EP.get(), itemClass.start);

    }

    /**
     * Does nothing while the flag reads true. A stack defaulted to active needs deactivate first.
     */
    public void activate(class_1799 stack) {
        if (stack.method_57825(BeyondGachaComponents.ACTIVATION.get(), false)) return;

        // Null when the tier picked for this EP was never set in the builder; then neither the
        // modifiers nor the flag change.
        float[] stats = statsSet.getStatsForEP(getMaxEP(stack), itemClass);
        if (stats == null) return;

        String slotName = this.slot.name().toLowerCase();
        // Modifiers apply only while the piece sits in its own equipment slot group.
        class_9274 slotGroup = class_9274.method_59524(this.slot.getVanillaSlot());

        class_9285.class_9286 builder = class_9285.method_57480();

        // Tylko jeśli stat jest większy niż 0, dodaj modyfikator
        if (stats[0] > 0) {
            // For example, stats {3, 0, 0.1} yield an armor and a knockback modifier but no
            // toughness entry.
            builder.method_57487(class_5134.field_23724,
                    new class_1322(class_2960.method_60655("beyond_gacha_c", "gacha_armor_" + slotName), stats[0], class_1322.class_1323.field_6328),
                    slotGroup);
        }

        if (stats[1] > 0) {
            builder.method_57487(class_5134.field_23725,
                    new class_1322(class_2960.method_60655("beyond_gacha_c", "gacha_toughness_" + slotName), stats[1], class_1322.class_1323.field_6328),
                    slotGroup);
        }

        if (stats[2] > 0) {
            builder.method_57487(class_5134.field_23718,
                    new class_1322(class_2960.method_60655("beyond_gacha_c", "gacha_kb_" + slotName), stats[2], class_1322.class_1323.field_6328),
                    slotGroup);
        }

        // Setting the component replaces the stack's whole modifier list, so any earlier gacha or
        // reset entries are dropped.
        stack.method_57379(class_9334.field_49636, builder.method_57486());
        stack.method_57379(BeyondGachaComponents.ACTIVATION.get(), true);
    }

    public void deactivate(class_1799 stack) {
        // Stacks without the flag count as inactive and are left alone.
        if (!stack.method_57825(BeyondGachaComponents.ACTIVATION.get(), false)) return;

        String slotName = this.slot.name().toLowerCase();
        class_9274 slotGroup = class_9274.method_59524(this.slot.getVanillaSlot());

        // Budujemy nowy komponent modyfikatorów, który skasuje stare staty
        class_9285 resetComponent = class_9285.method_57480()
                .method_57487(class_5134.field_23724,
                        new class_1322(class_2960.method_60655("beyond_gacha_c", "reset_armor_" + slotName), 0.0, class_1322.class_1323.field_6328),
                        slotGroup)
                .method_57487(class_5134.field_23725,
                        new class_1322(class_2960.method_60655("beyond_gacha_c", "reset_tough_" + slotName), 0.0, class_1322.class_1323.field_6328),
                        slotGroup)
                .method_57487(class_5134.field_23718,
                        new class_1322(class_2960.method_60655("beyond_gacha_c", "reset_kb_" + slotName), 0.0, class_1322.class_1323.field_6328),
                        slotGroup)
                .method_57486();

        // The replacement removes the gacha_ ids written by activate; the zero-valued reset_
        // entries add nothing to the wearer.
        stack.method_57379(class_9334.field_49636, resetComponent);

        stack.method_57379(BeyondGachaComponents.ACTIVATION.get(), false);
    }

    /**
     * Runs while the stack is in an entity's inventory; non-living entities get no effect.
     */
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slotId, boolean isSelected) {
        // Gacha characters may wear the item, so they skip the stripping below.
        if (entity instanceof GachaCharacterEntity) return;
        if (entity instanceof class_1309 living) {
            for (class_1304 slot : class_1304.values()) {
                // Checks armor slots only, so the hand slots are ignored.
                if (slot.method_46643()) {
                    class_1799 armorStack = living.method_6118(slot);

                    // Compares item and components, so any equal stack in an armor slot is
                    // removed, not just this exact one.
                    if (class_1799.method_7973(armorStack, stack)) {
                        living.method_5673(slot, class_1799.field_8037);

                        // The drop is spawned on the server side only; the client just clears the
                        // slot.
                        if (!level.method_8608()) {
                            level.method_8649(new class_1542(level, living.method_23317(), living.method_23318(), living.method_23321(), armorStack));
                        }
                    }
                }
            }
            // Runs on every tick for a living holder, but it returns at once when already
            // inactive.
            this.deactivate(stack);
            return;
        }
    }

    /**
     * A stack with no max EP reads as the class start value, which getStatsForEP maps to start
     * stats.
     */
    public double getMaxEP(class_1799 stack) {
        return stack.method_57825(TensuraDataComponents.MAX_EP.get(), itemClass.start);
    }

    /**
     * Maps the gacha slot to the vanilla slot.
     */
    public class_1304 method_7685() {
        return this.slot.getVanillaSlot();
    }

    public GachaArmorSlot getSlot() {
        return this.slot;
    }

    /**
     * Replaces the parent use handler, so right-clicking only wraps the held stack in a result.
     */
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 usedHand) {
        return class_1271.method_22431(player.method_5998(usedHand));
    }

    public String getCharacterName() {
        return this.characterName;
    }

    @Override
    public GachaItem.Class getItemClass() {
        return this.itemClass;
    }

    /**
     * Percentages grow linearly with refinement. For example, Vesta at refinement 2 gives (0.001 +
     * 2 × 0.0009) × 100 = 0.28, shown as "0.28%".
     */
    public String getEffectDescription(class_1799 stack) {
        int refinement = stack.method_57825(BeyondGachaComponents.REFINEMENT_LEVEL.get(), 0);

        switch (this.characterName) {
            case "Vesta":
                return "Drops a Healing Potion every 5 min (" + String.format("%.2f", (0.001 + refinement * 0.0009) * 100) + "%)";
            case "Haruna":
                return "Drops Cooked Food every 5 min (" + String.format("%.2f", (0.01 + refinement * 0.009) * 100) + "%)";
            case "Garm":
                // Garm's text depends on the slot: the chestplate names leather and other slots
                // name silk, at the same rate.
                if (this.slot == GachaArmorSlot.CHESTPLATE)
                    return "Drops Monster Leather every 5 min (" + String.format("%.2f", (0.005 + refinement * 0.0045) * 100) + "%)";
                else
                    return "Drops Hell Moth Silk every 5 min (" + String.format("%.2f", (0.005 + refinement * 0.0045) * 100) + "%)";
            case "Akina":
                return "Applies Invisibility to target (" + String.format("%.2f", (0.001 + refinement * 0.0009) * 100) + "%)";
            case "Gobwe":
            case "Gobzo":
                // Here the rate scales as 0.003 × (refinement + 1). Refinement 0 gives "0.30%" and
                // refinement 1 gives "0.60%".
                return "Applies a damage boost to the wearer if Shion is nearby (" + String.format("%.2f", 0.003 * (refinement + 1) * 100) + "%)";

            // A null return tells the tooltip to skip the effect line.
            default:
                return null;
        }
    }

    /**
     * These three getters return the start tier value, or 0 when no start tier was set.
     */
    public double getGachaArmor() {
        float[] start = statsSet.getStart();
        return start != null ? start[0] : 0;
    }

    public double getGachaArmorToughness() {
        float[] start = statsSet.getStart();
        return start != null ? start[1] : 0;
    }

    public double getGachaKnockbackResistance() {
        float[] start = statsSet.getStart();
        return start != null ? start[2] : 0;
    }

    /**
     * These three methods fall back to the start value, then to 0, when the tier for the EP is
     * missing.
     */
    public double getArmorForEP(double ep) {
        float[] stats = statsSet.getStatsForEP(ep, this.itemClass);
        return stats != null ? stats[0] : this.getGachaArmor();
    }

    public double getToughnessForEP(double ep) {
        float[] stats = statsSet.getStatsForEP(ep, this.itemClass);
        return stats != null ? stats[1] : this.getGachaArmorToughness();
    }

    public double getKbResistForEP(double ep) {
        float[] stats = statsSet.getStatsForEP(ep, this.itemClass);
        return stats != null ? stats[2] : this.getGachaKnockbackResistance();
    }

    /**
     * Client-only, as it reads the local player from the client instance.
     */
    @Environment(value = EnvType.CLIENT)
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltipComponents, class_1836 tooltipFlag) {
        class_1657 player = class_310.method_1551().field_1724;
        // With no local player, for example before joining a world, no lines are added.
        if (player == null) return;

        // This branch needs the stack in the player's main inventory list. That stack gets only a
        // warning line; other stacks get the stats block.
        if (player.method_31548().field_7547.contains(stack)) {
            tooltipComponents.add(class_2561.method_43470(""));
            tooltipComponents.add(class_2561.method_43470("Usable by Gacha Characters Only")
                    .method_27695(new class_124[]{class_124.field_1061, class_124.field_1056}));
        } else {
            // Any class other than S and CATASTROPHE falls to the default colour and the "A Class"
            // label.
            class_124 rarityColor = switch (itemClass) {
                case S -> class_124.field_1065;
                case CATASTROPHE -> class_124.field_1061;
                default -> class_124.field_1076;
            };

            String rarityName = switch (itemClass) {
                case S -> "S Class";
                case CATASTROPHE -> "Catastrophe";
                default -> "A Class";
            };

            tooltipComponents.add(class_2561.method_43470(rarityName + " Gacha Armor").method_27692(rarityColor));
            tooltipComponents.add(class_2561.method_43470("Equip on Gacha Character")
                    .method_27695(new class_124[]{class_124.field_1080, class_124.field_1056}));
            tooltipComponents.add(class_2561.method_43473());

            float[] currentStats = statsSet.getStatsForEP(getMaxEP(stack), itemClass);

            // The EP, stat and refinement lines are skipped when the tier for this EP is missing.
            if (currentStats != null) {
                // The max EP prints as a double, for example "Max EP: 500.0".
                tooltipComponents.add(class_2561.method_43470("Max EP: " + getMaxEP(stack)).method_27692(class_124.field_1060));

                tooltipComponents.add(class_2561.method_43470("Armor: +" + formatStat(currentStats[0])).method_27692(class_124.field_1078));
                tooltipComponents.add(class_2561.method_43470("Toughness: +" + formatStat(currentStats[1])).method_27692(class_124.field_1078));
                tooltipComponents.add(class_2561.method_43470("KB Resist: +" + formatStat(currentStats[2])).method_27692(class_124.field_1078));

                // The stored level is 0-based but shown 1-based, so a new stack reads "Refinement
                // Level: 1".
                tooltipComponents.add(class_2561.method_43470("Refinement Level: " +
                        (stack.method_57825(BeyondGachaComponents.REFINEMENT_LEVEL.get(), 0) + 1)).method_27692(class_124.field_1078));
            }

            String effect = getEffectDescription(stack);
            if (effect != null) {
                tooltipComponents.add(class_2561.method_43473());
                tooltipComponents.add(class_2561.method_43470("✦ " + effect).method_27692(class_124.field_1076));
            }
        }
    }

    /**
     * Whole values drop the fraction (3.0 becomes "3"); others print in full (0.5 stays "0.5").
     */
    private String formatStat(double value) {
        if (value == (long) value)
            return String.valueOf((long) value);
        return String.valueOf(value);
    }

    /**
     * Maps tier index 0 to 4 (start through final evolution) to {armor, toughness, knockback
     * resistance}.
     */
    public static class ArmorStatsSet {
        private final HashMap<Integer, float[]> statsMap;

        public ArmorStatsSet(HashMap<Integer, float[]> statsMap) {
            this.statsMap = statsMap;
        }

        public float[] getStatsForEP(double ep, GachaItem.Class itemClass) {
            // Tiers are checked in ascending order, so every threshold is an inclusive upper
            // bound. EP at or below start gives start stats, and EP above finalEvolution stays at
            // the top tier; a set built with start stats alone (class A) keeps those.
            if (ep <= itemClass.start) return getStart();
            if (ep <= itemClass.evolution1) return getEvolution1();
            if (ep <= itemClass.evolution2) return getEvolution2();
            if (ep <= itemClass.evolution3) return getEvolution3();
            if (ep <= itemClass.finalEvolution) return getFinalEvolution();
            return statsMap.getOrDefault(4, getStart());
        }

        /**
         * Each getter returns null for a tier the builder never set.
         */
        public float[] getStart() { return statsMap.get(0); }
        public float[] getEvolution1() { return statsMap.get(1); }
        public float[] getEvolution2() { return statsMap.get(2); }
        public float[] getEvolution3() { return statsMap.get(3); }
        public float[] getFinalEvolution() { return statsMap.get(4); }
    }

    /**
     * Each tier method stores a new array at its index; calling one twice keeps the last values.
     */
    public static class ArmorStatsBulder {
        private final HashMap<Integer, float[]> stats = new HashMap<>();

        public ArmorStatsBulder start(float armor, float toughness, float kbResist) {
            stats.put(0, new float[]{armor, toughness, kbResist});
            return this;
        }

        public ArmorStatsBulder evolution1(float armor, float toughness, float kbResist) {
            stats.put(1, new float[]{armor, toughness, kbResist});
            return this;
        }

        public ArmorStatsBulder evolution2(float armor, float toughness, float kbResist) {
            stats.put(2, new float[]{armor, toughness, kbResist});
            return this;
        }

        public ArmorStatsBulder evolution3(float armor, float toughness, float kbResist) {
            stats.put(3, new float[]{armor, toughness, kbResist});
            return this;
        }

        public ArmorStatsBulder finalEvolution(float armor, float toughness, float kbResist) {
            stats.put(4, new float[]{armor, toughness, kbResist});
            return this;
        }

        /**
         * The set keeps this builder's own map, so tier calls after build also change the built
         * set.
         */
        public ArmorStatsSet build() {
            return new ArmorStatsSet(stats);
        }
    }
}
