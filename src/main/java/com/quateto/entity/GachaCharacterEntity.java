/*
 * Abstract base for gacha companion mobs that ties tier-based stats, contract ownership, target
 * rules, one-shot "misc" animations and gacha gear effects together. Each tick, method_5773
 * updates the anger counter and records triggered-animation activity. It then runs any queued
 * ability refresh, rolls armour procs and advances the server-side animation counter. The contract
 * UUID lives in synced data and NBT, and saveStateToContract copies the entity's NBT into the
 * owner's stored contract on death, on recall and on the two unload paths that find a contract.
 * Subclasses supply getTier, processAnimationTicks and refreshAttackOptions.
 */
package com.quateto.entity;

import com.quateto.BeyondGachaC;
import com.quateto.config.GachaEntityConfig;
import com.quateto.database.contracts.CharacterContract;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.entity.misc.AttackSelector;
import com.quateto.entity.misc.ExtendedSkillUtils;
import com.quateto.entity.misc.TerrainUtils;
import com.quateto.entity.outfit.GachaCharacterOutfit;
import com.quateto.entity.outfit.GachaCharacterOutfitRegistry;
import com.quateto.item.GachaArmorItem;
import com.quateto.item.GachaArmorSlot;
import com.quateto.item.GachaItem;
import com.quateto.quest.task.subordinate.binary.SubordinateTdlTask;
import com.quateto.registry.components.BeyondGachaComponents;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.data.TensuraItemTags;
import io.github.manasmods.tensura.entity.template.PlayerLikeEntity;
import io.github.manasmods.tensura.entity.template.subclass.INameEvolution;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.registry.item.TensuraConsumableItems;
import io.github.manasmods.tensura.registry.item.TensuraMaterialItems;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;
import io.github.manasmods.tensura.storage.Alignment;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.util.EnergyHelper;
import io.github.manasmods.tensura.util.SubordinateHelper;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_4140;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_6005;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Range;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

/**
 * refreshAttackOptions is abstract with package access, so concrete subclasses must sit in
 * com.quateto.entity to implement it.
 */
public abstract class GachaCharacterEntity extends PlayerLikeEntity implements GeoEntity, INameEvolution {
    /**
     * Read once when the class loads and shared by every instance; its targeting section gates
     * drops, invulnerability and target choice below.
     */
    public static final GachaEntityConfig BASE_CONFIG = ConfigRegistry.getConfig(GachaEntityConfig.class);
    public AnimationController<? extends GachaCharacterEntity> miscAnimationController;
    /**
     * Value of field_6012 on the latest tick the misc controller was playing a triggered
     * animation; method_5773 updates it.
     */
    private int lastTriggeredAnimationTick;
    /**
     * Name of the misc animation tracked on the server, or null when none runs; only
     * setMiscAnimation changes it.
     */
    private String currentMiscAnimation;
    /**
     * Ticks since setMiscAnimation last ran; animationTick counts it up from 1.
     */
    private int currentAnimationTicks;
    /**
     * Counts consecutive ticks on which method_29511 holds, and drops to 0 on the first tick it
     * does not.
     */
    private int angryTicks;
    protected int contractLevel;
    /**
     * Starts at the tier cap, is replaced by setMaxEP or a loaded "MaxEpCap" tag, and is what
     * getMaxEP returns.
     */
    private double maxEpCap;
    /**
     * While false, method_6091 only runs travel when the method_25936 check passes;
     * onAnimationComplete sets it back to true.
     */
    private boolean canMove;
    /**
     * Set by queueAbilityRefresh and consumed on the next tick, so several requests in one tick
     * cost one refresh.
     */
    private boolean shouldAbilityRefresh;
    /**
     * Maps each registered misc animation name to its length in ticks; a name that is not here
     * reads as -1.
     */
    private final Map<String, Integer> animationDurations;
    /**
     * A present value marks the entity as contract-bound, which redirects its unload paths into
     * saveStateToContract.
     */
    private static final class_2940<Optional<UUID>> CONTRACT_UUID;
    private static final class_2940<Boolean> LIMITED_TARGETING;
    private static final class_2940<String> OUTFIT_NAME;
    /**
     * Filled by subclasses; no code here reads it.
     */
    public class_6005<AttackSelector.AttackOption<GachaCharacterEntity>> attackOptions;
    private static final class_2960 GACHA_ARMOR_CHEST_ID;
    private static final class_2960 GACHA_TOUGHNESS_CHEST_ID;
    private static final class_2960 GACHA_KB_CHEST_ID;
    private static final class_2960 GACHA_ARMOR_LEGS_ID;
    private static final class_2960 GACHA_TOUGHNESS_LEGS_ID;
    private static final class_2960 GACHA_KB_LEGS_ID;
    private static final class_2960 GACHA_ARMOR_BOOTS_ID;
    private static final class_2960 GACHA_TOUGHNESS_BOOTS_ID;
    private static final class_2960 GACHA_KB_BOOTS_ID;
    /**
     * Rows are chest, legs, boots and are indexed by GachaArmorSlot.ordinal(), so that enum's
     * constant order must match these rows and it can have at most three constants. Columns are
     * the armour, toughness and knockback ids removed in recalculateEquipmentAttributes.
     */
    private static final class_2960[][] MODIFIER_IDS;
    /**
     * One id serves both the add in method_18403 and the removal by id in method_18400, keeping
     * the pair symmetric.
     */
    private static final class_1322 SLEEP_BONUS;
    private static final class_1322 MAX_EVO_BONUS;

    /**
     * getTier runs inside this constructor, before any subclass field initialisers, so overrides
     * must not read subclass instance fields. registerMiscAnimations comes last because it needs
     * both the controller and the duration map.
     */
    protected GachaCharacterEntity(class_1299<? extends GachaCharacterEntity> entityType, class_1937 level, RegisterableAnim... miscAnimations) {
        super((class_1299) entityType, level);
        // The handler always continues and the transition length is 0, so this controller shows
        // only what triggerAnim starts.
        this.miscAnimationController = new AnimationController(this, "miscController", 0 , state -> PlayState.CONTINUE);
        this.contractLevel = 1;
        // The switch has no default, so adding a HeroTier constant stops this from compiling until
        // a cap is given; S_CLASS, for example, starts at 50000.
        this.maxEpCap = switch (this.getTier()) {
            case CATASTROPHE -> 100000.0;
            case S_CLASS -> 50000.0;
            case A_CLASS -> 10000.0;
        };
        this.canMove = true;
        this.shouldAbilityRefresh = false;
        this.animationDurations = new Object2IntOpenHashMap();
        this.registerMiscAnimations(miscAnimations);
    }

    /**
     * Non-SmartBrainOwner entities return before super, so nothing happens for them. Otherwise the
     * brain memory field_19385 is stamped with the current game time, three memories are cleared,
     * and SLEEP_BONUS is added to both regeneration multipliers when the attribute exists.
     */
    public void method_18403(class_2338 pos) {
        if (!(this instanceof SmartBrainOwner)) {
            return;
        }
        super.method_18403(pos);
        BrainUtils.setMemory(this, class_4140.field_19385, this.method_37908().method_8510());
        BrainUtils.clearMemory(this, class_4140.field_18445);
        BrainUtils.clearMemory(this, class_4140.field_18446);
        BrainUtils.clearMemory(this, class_4140.field_19293);
        class_1324 magicule_regen_instance = this.method_5996(TensuraAttributes.MAGICULE_REGENERATION_MULTIPLIER);
        if (magicule_regen_instance != null) {
            magicule_regen_instance.method_26835(SLEEP_BONUS);
        }

        class_1324 aura_regen_instance = this.method_5996(TensuraAttributes.AURA_REGENERATION_MULTIPLIER);
        if (aura_regen_instance != null) {
            aura_regen_instance.method_26835(SLEEP_BONUS);
        }

    }

    /**
     * Mirrors method_18403: it returns early for the same entities, stamps field_20616 with game
     * time, and removes SLEEP_BONUS by its id from both multipliers.
     */
    public void method_18400() {
        if (!(this instanceof SmartBrainOwner)) {
            return;
        }
        super.method_18400();
        BrainUtils.setMemory(this, class_4140.field_20616, this.method_37908().method_8510());
        class_1324 magicule_regen_instance = this.method_5996(TensuraAttributes.MAGICULE_REGENERATION_MULTIPLIER);
        if (magicule_regen_instance != null) {
            magicule_regen_instance.method_6200(SLEEP_BONUS.comp_2447());
        }

        class_1324 aura_regen_instance = this.method_5996(TensuraAttributes.AURA_REGENERATION_MULTIPLIER);
        if (aura_regen_instance != null) {
            aura_regen_instance.method_6200(SLEEP_BONUS.comp_2447());
        }

    }

    protected boolean doSleepingPose() {
        return false;
    }

    /**
     * Every tier gets 40 for field_23717, 5 for field_47759 (the reach isWithinMeleeAttackRange
     * reads) and 1 for field_23722. field_23721 is 15, 10 or 5 and field_23716 is 100, 50 or 20
     * for CATASTROPHE, S_CLASS and any other tier, so A_CLASS gets 5 and 20.
     */
    public static class_5132.class_5133 createGachaMobAttributes(HeroTier tier) {
        return class_1309.method_26827().method_26868(class_5134.field_23717, 40.0).method_26868(class_5134.field_47759, 5.0).method_26868(class_5134.field_23722, 1.0).method_26868(class_5134.field_23721, tier == GachaCharacterEntity.HeroTier.CATASTROPHE ? 15.0 : (double)(tier == GachaCharacterEntity.HeroTier.S_CLASS ? 10 : 5)).method_26868(class_5134.field_23716, tier == GachaCharacterEntity.HeroTier.CATASTROPHE ? 100.0 : (double)(tier == GachaCharacterEntity.HeroTier.S_CLASS ? 50 : 20));
    }

    /**
     * A sleep pair or sit pair counts only when both of its animations are given. Without a pair,
     * a lone sleep or sit animation still plays, but there is no transition out of it.
     */
    protected AnimationController.AnimationStateHandler<GachaCharacterEntity> sitSleepHandler(@Nullable RawAnimation sleepAnimation, @Nullable RawAnimation wakeUpAnimation, @Nullable RawAnimation sitAnimation, @Nullable RawAnimation standupAnimation) {
        boolean hasSleepAnims = sleepAnimation != null && wakeUpAnimation != null;
        boolean hasSitAnims = sitAnimation != null && standupAnimation != null;
        return new AnimationController.AnimationStateHandler<GachaCharacterEntity>() {
            public PlayState handle(AnimationState<GachaCharacterEntity> state) {
                // Yields to the misc controller so a triggered animation is never mixed with a sit
                // or sleep pose.
                if (state.getAnimatable().miscAnimationController.isPlayingTriggeredAnimation()) {
                    return PlayState.STOP;
                } else {
                    RawAnimation animation = state.getController().getCurrentRawAnimation();
                    if (animation != null) {
                        // A finished animation is cleared first, which lets a completed wake-up or
                        // stand-up fall through to picking the next pose.
                        if (state.getController().hasAnimationFinished()) {
                            animation = null;
                            state.setAnimation((RawAnimation)null);
                        } else {
                            // Once method_6113 goes false during sleep or wake-up, wake-up is held
                            // until it finishes.
                            if (hasSleepAnims && (animation == sleepAnimation || animation == wakeUpAnimation) && !state.getAnimatable().method_6113()) {
                                return state.setAndContinue(wakeUpAnimation);
                            }

                            // Stand-up is held until it finishes, even if method_6172 turns true
                            // again partway through.
                            if (hasSitAnims && (animation == sitAnimation && !state.getAnimatable().method_6172() || animation == standupAnimation)) {
                                return state.setAndContinue(standupAnimation);
                            }
                        }
                    }

                    // Going from sitting to sleeping passes through stand-up first. For example,
                    // the sit animation is playing and method_6113 turns true: stand-up plays,
                    // finishes, is cleared, and the next call picks sleep.
                    if (sleepAnimation != null && state.getAnimatable().method_6113()) {
                        if (hasSitAnims && animation == sitAnimation) {
                            return state.setAndContinue(standupAnimation);
                        } else {
                            return state.setAndContinue(sleepAnimation);
                        }
                    } else if (sitAnimation != null && state.getAnimatable().method_6172()) {
                        // The reverse path: going from sleeping to sitting plays wake-up first.
                        if (hasSleepAnims && animation == sleepAnimation) {
                            return state.setAndContinue(wakeUpAnimation);
                        } else {
                            return state.setAndContinue(sitAnimation);
                        }
                    } else {
                        return PlayState.STOP;
                    }
                }
            }
        };
    }

    /**
     * Returns 1 for every slot when targeting.removeData is set and 0 otherwise. The three
     * overrides below likewise skip super entirely unless removeData is set.
     */
    protected float method_5929(class_1304 equipmentSlot) {
        return BASE_CONFIG.targeting.removeData ? 1.0F : 0.0F;
    }

    protected boolean method_27071() {
        return BASE_CONFIG.targeting.removeData && super.method_27071();
    }

    protected void method_16078() {
        if (!BASE_CONFIG.targeting.removeData) {
            ;
        } else {
            super.method_16078();
        }
    }

    protected void method_6099(class_3218 serverLevel, class_1282 damageSource, boolean recentlyHit) {
        if (!BASE_CONFIG.targeting.removeData) {
            ;
        } else {
            super.method_6099(serverLevel, damageSource, recentlyHit);
        }
    }

    /**
     * Returns true for the first 60 ticks of field_6012, whatever super would say.
     */
    public boolean method_5655() {
        if (this.field_6012 < 60) {
            return true;
        }
        return super.method_5655();
    }

    public boolean method_42150(class_1309 target) {
        return this.isWithinMeleeAttackRange(target, 0.0);
    }

    /**
     * Padding is added before squaring: a reach of 5 with padding 1 allows a squared distance of
     * 36 from the target's method_5829 box to this entity's method_33571 point. A method_6057
     * check must pass as well. A padding below minus the reach makes the sum negative, and
     * squaring turns it back into a positive range.
     */
    public boolean isWithinMeleeAttackRange(class_1309 target, double padding) {
        if (target == null) {
            return false;
        } else {
            double rangeSqr = this.method_45325(class_5134.field_47759) + padding;
            rangeSqr *= rangeSqr;
            return target.method_5829().method_49271(this.method_33571()) <= rangeSqr && this.method_6057(target);
        }
    }

    /**
     * Called from the constructor, so it must return a constant that does not depend on subclass
     * state.
     */
    @ApiStatus.Internal
    public abstract HeroTier getTier();

    /**
     * Uses the damage source that method_48923().method_48812 builds for this entity.
     */
    public boolean doHurtTarget(@NotNull class_1297 target, float magnitude, float resistance) {
        return this.doHurtTarget(target, magnitude, resistance, this.method_48923().method_48812(this));
    }

    /**
     * A plain attack uses magnitude 1 and resistance 1.
     */
    public boolean method_6121(class_1297 target) {
        return this.doHurtTarget(target, 1.0F);
    }

    public boolean doHurtTarget(class_1297 target, float magnitude) {
        return this.doHurtTarget(target, magnitude, 1.0F);
    }

    /**
     * method_36209 runs before super, so super's spawn setup sees its effect.
     */
    public class_1315 method_5943(class_5425 levelAccessor, class_1266 difficultyInstance, class_3730 spawnType, @Nullable class_1315 spawnGroupData) {
        this.method_36209();
        return super.method_5943(levelAccessor, difficultyInstance, spawnType, spawnGroupData);
    }

    /**
     * Example: attack 10, magnitude 1.5 and a Yomigaery modifier of 1.006 give 15.09 damage.
     * Knockback 1 with resistance 1 pushes at strength 0.5 along sin/−cos of the yaw converted to
     * radians.
     */
    public boolean doHurtTarget(@NotNull class_1297 target, float magnitude, float resistance, class_1282 source) {
        // The attack damage is scaled by magnitude, and the knockback (half the attack knockback,
        // as a mob's hit gives) by resistance.
        boolean hurt = target.method_5643(source, (float)this.method_45325(class_5134.field_23721) * magnitude * this.getYomigaeryDamageModifier());
        if (hurt && target instanceof class_1309 living) {
            float yaw = this.method_36454() * 0.017453292F;
            living.method_6005(this.method_45325(class_5134.field_23722) * resistance * 0.5, class_3532.method_15374(yaw), -class_3532.method_15362(yaw));
            this.method_6114(living);
            // The main-hand gacha weapon's on-hit effect lands on the target.
            if (this.method_6047().method_7909() instanceof GachaItem weapon) weapon.postEffect.accept(living, this.method_6047());
        }
        return hurt;
    }

    /**
     * The contract UUID is kept in synced data, which is how getContractUUID and
     * saveStateToContract find the stored contract later. Only evolution 10 and above adds
     * MAX_EVO_BONUS to resistance degradation.
     */
    public void setContractOwner(UUID ownerId, CharacterContract contract) {
        this.method_6174(ownerId);
        this.method_6173(true, false);
        this.field_6011.method_12778(CONTRACT_UUID, Optional.of(contract.getUuid()));
        TensuraStorages.getExistenceFrom(this).setPermanentOwner(ownerId);
        if (contract.getEvolution() >= 10) {
            class_1324 resistDegredation = this.method_5996(TensuraAttributes.RESISTANCE_DEGRADATION);
            if (resistDegredation != null) {
                resistDegredation.method_26835(MAX_EVO_BONUS);
            }
        }

    }

    /**
     * Returns the cap field, not the current EP; getInitMaxEP is a separate floor that
     * characterAbilityRefesh uses.
     */
    public double getMaxEP() {
        return this.maxEpCap;
    }

    public void setMaxEP(double maxEP) {
        this.maxEpCap = maxEP;
    }

    public double getOverridenMaxEPCap() {
        return -1.0;
    }

    /**
     * Same owner check that saveStateToContract makes before writing anything.
     */
    public boolean isOwned() {
        return this.method_6139() != null;
    }

    @Nullable
    public UUID getContractUUID() {
        return this.field_6011.method_12789(CONTRACT_UUID).orElse(null);
    }

    /**
     * ContractUUID is written only when present, so reading a tag without it leaves the empty
     * default; the other three keys are always written.
     */
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        if (this.field_6011.method_12789(CONTRACT_UUID).isPresent()) {
            tag.method_25927("ContractUUID", this.field_6011.method_12789(CONTRACT_UUID).get());
        }

        tag.method_10556("LimitedTargeting", this.field_6011.method_12789(LIMITED_TARGETING));
        tag.method_10549("MaxEpCap", this.maxEpCap);
        tag.method_10582("OutfitName", this.field_6011.method_12789(OUTFIT_NAME));
    }

    /**
     * Each key is optional; a missing key keeps the method_5693 default or, for MaxEpCap, the tier
     * cap set in the constructor.
     */
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        if (tag.method_25928("ContractUUID")) {
            this.field_6011.method_12778(CONTRACT_UUID, Optional.of(tag.method_25926("ContractUUID")));
        }

        if (tag.method_10545("LimitedTargeting")) {
            this.field_6011.method_12778(LIMITED_TARGETING, tag.method_10577("LimitedTargeting"));
        }

        if (tag.method_10545("MaxEpCap")) {
            this.maxEpCap = tag.method_10574("MaxEpCap");
        }

        if (tag.method_10545("OutfitName")) {
            this.field_6011.method_12778(OUTFIT_NAME, tag.method_10558("OutfitName"));
        }

    }

    public GachaCharacterOutfit getOutfit() {
        // Falls back to the "default" outfit only for an empty name; the synced default is already
        // "default", so an empty name comes only from setOutfit("") or from a loaded tag.
        return this.field_6011.method_12789(OUTFIT_NAME).isEmpty() ? GachaCharacterOutfitRegistry.getOutfit(this.method_5864().arch$registryName(), "default") : GachaCharacterOutfitRegistry.getOutfit(this.method_5864().arch$registryName(), this.field_6011.method_12789(OUTFIT_NAME));
    }

    public void setOutfit(GachaCharacterOutfit outfit) {
        this.field_6011.method_12778(OUTFIT_NAME, outfit.getName());
    }

    public void setOutfit(String outfitName) {
        this.field_6011.method_12778(OUTFIT_NAME, outfitName);
    }

    /**
     * New entities start with no contract, targeting unrestricted and the "default" outfit.
     */
    protected void method_5693(class_2945.class_9222 pBuilder) {
        super.method_5693(pBuilder);
        pBuilder.method_56912(CONTRACT_UUID, Optional.empty());
        pBuilder.method_56912(LIMITED_TARGETING, Boolean.valueOf(false));
        pBuilder.method_56912(OUTFIT_NAME, "default");
    }

    protected double getInitMaxEP() {
        return 1000.0;
    }

    public void method_6091(class_243 travelVector) {
        if (this.canMove() || this.method_25936().method_26215()) {
            super.method_6091(travelVector);
        }

    }

    public int getAngryTicks() {
        return this.angryTicks;
    }

    /**
     * Order per tick: anger counter, triggered-animation stamp, queued refresh (which clears its
     * own flag), then armour procs and the animation counter, both of which return at once on the
     * client.
     */
    public void method_5773() {
        super.method_5773();
        if (this.method_29511()) {
            ++this.angryTicks;
        } else {
            this.angryTicks = 0;
        }

        if (this.miscAnimationController.isPlayingTriggeredAnimation()) {
            this.lastTriggeredAnimationTick = this.field_6012;
        }

        if (this.shouldAbilityRefresh) {
            this.characterAbilityRefesh();
        }

        this.tickArmorProcs();

        this.animationTick();
    }

    public float method_49476() {
        return 1.0F;
    }

    /**
     * Saved before super with isDeath true, so the contract gets the pre-death health and the
     * reconstruction end even though the entity is already dying.
     */
    public void method_6078(class_1282 source) {
        if (!this.method_37908().field_9236 && this.isOwned()) {
            this.saveStateToContract(true, true);
        }

        super.method_6078(source);
    }

    /**
     * Only an owned entity on the server is saved, marked undeployed and removed with
     * method_31472; in every other case this does nothing.
     */
    public void recall() {
        if (!this.method_37908().field_9236 && this.isOwned()) {
            this.saveStateToContract(false, true);
            this.method_31472();
        }

    }

    /**
     * Any slot change, including clearing one, re-syncs the gacha modifiers.
     */
    public void method_5673(class_1304 equipmentSlot, class_1799 stack) {
        super.method_5673(equipmentSlot, stack);
        this.recalculateEquipmentAttributes();
    }

    /**
     * Null-safe, and removes only a modifier that is actually present, so it can run on every
     * recalculation.
     */
    private void removeModifier(class_1324 instance, class_2960 id) {
        if (instance != null && instance.method_6199(id) != null) {
            instance.method_6200(id);
        }

    }

    public void recalculateEquipmentAttributes() {
        // Activating gacha gear writes its stage's modifiers onto the stack, and the equipped
        // stacks' modifiers reach the companion as any equipment's do. An armour slot without
        // gacha armour loses the modifiers a piece worn there gave.
        if (this.method_6047().method_7909() instanceof GachaItem weapon) weapon.activate(this.method_6047());
        // Each slot is handled on its own, so replacing only the boots strips only the boots' row
        // of MODIFIER_IDS.
        for (GachaArmorSlot slot : GachaArmorSlot.values()) {
            class_1799 stack = this.method_6118(slot.getVanillaSlot());
            if (stack.method_7909() instanceof GachaArmorItem armor) {
                armor.activate(stack);
            } else {
                this.removeModifier(this.method_5996(class_5134.field_23724), MODIFIER_IDS[slot.ordinal()][0]);
                this.removeModifier(this.method_5996(class_5134.field_23725), MODIFIER_IDS[slot.ordinal()][1]);
                this.removeModifier(this.method_5996(class_5134.field_23718), MODIFIER_IDS[slot.ordinal()][2]);
            }
        }
    }

    private void tickArmorProcs() {
        // Each worn gacha armour piece runs its set's effect, its chance rising with its refinement.
        if (this.method_37908().method_8608()) return;
        for (GachaArmorSlot slot : GachaArmorSlot.values()) {
            class_1799 stack = this.method_6118(slot.getVanillaSlot());
            if (!(stack.method_7909() instanceof GachaArmorItem armor)) continue;
            // A stack without the refinement component counts as level 0.
            int refinement = stack.method_57825(BeyondGachaComponents.REFINEMENT_LEVEL.get(), 0);
            // The match is exact and case-sensitive; any other character name adds no proc.
            switch (armor.getCharacterName()) {
                case "Vesta" -> this.procVesta(refinement);
                case "Haruna" -> this.procHaruna(refinement);
                case "Garm" -> this.procGarm(refinement, slot);
                case "Akina" -> this.procAkina(refinement);
            }
        }
    }

    /**
     * Each Vesta piece rolls on its own on qualifying ticks, so three pieces give three chances.
     * Refinement 5 gives 0.001 + 0.0045 = 0.55%.
     */
    private void procVesta(int refinement) {
        // Every 5 minutes: a healing potion, 0.1% plus 0.09% per refinement level.
        if (this.field_6012 % 6000 == 0 && this.field_5974.method_43057() < 0.001F + refinement * 0.0009F) {
            this.method_5775(new class_1799(TensuraConsumableItems.LOW_POTION.get()));
        }
    }

    /**
     * Example: two pieces at refinement 0 and 2 give 1 + 0.003 + 0.009 = 1.012 when a Shion is
     * near.
     */
    private float getYomigaeryDamageModifier() {
        float modifier = 1.0F;
        // Each Gobwe or Gobzo piece adds 0.3% damage per refinement level (from 1) while a Shion
        // is within 16 blocks.
        // The level is searched for a Shion only when such a piece is worn.
        for (GachaArmorSlot slot : GachaArmorSlot.values()) {
            class_1799 stack = this.method_6118(slot.getVanillaSlot());
            if (stack.method_7909() instanceof GachaArmorItem armor && (armor.getCharacterName().equals("Gobwe") || armor.getCharacterName().equals("Gobzo"))) {
                modifier += 0.003F * (stack.method_57825(BeyondGachaComponents.REFINEMENT_LEVEL.get(), 0) + 1);
            }
        }
        // The float comparison is exact only because the starting 1.0F is untouched when no piece
        // matches.
        if (modifier == 1.0F || this.method_37908().method_8390(class_1297.class, this.method_5829().method_1014(16.0), GachaCharacterEntity::isShionEntity).isEmpty()) return 1.0F;
        return modifier;
    }

    /**
     * Refinement 10 gives 0.01 + 0.09 = a 10% roll.
     */
    private void procHaruna(int refinement) {
        // Every 5 minutes: cooked food, 1% plus 0.9% per refinement level.
        if (this.field_6012 % 6000 == 0 && this.field_5974.method_43057() < 0.01F + refinement * 0.009F) {
            this.method_5775(new class_1799(class_1802.field_8176));
        }
    }

    /**
     * Refinement 0 gives 0.5%; each Garm piece rolls separately.
     */
    private void procGarm(int refinement, GachaArmorSlot slot) {
        // Every 5 minutes, 0.5% plus 0.45% per refinement level: monster leather from the
        // chestplate, hell moth silk from the other pieces.
        if (this.field_6012 % 6000 == 0 && this.field_5974.method_43057() < 0.005F + refinement * 0.0045F) {
            this.method_5775(new class_1799(slot == GachaArmorSlot.CHESTPLATE ? TensuraMaterialItems.MONSTER_LEATHER_D.get() : TensuraMaterialItems.HELL_MOTH_SILK.get()));
        }
    }

    /**
     * There is no tick gate, so this rolls every server tick for each Akina piece while a target
     * is set: three pieces at refinement 0 make three 0.1% rolls per tick.
     */
    private void procAkina(int refinement) {
        // Each tick, 0.1% plus 0.09% per refinement level: the target turns invisible for 10 seconds.
        class_1309 target = this.method_5968();
        if (target != null && this.field_5974.method_43057() < 0.001F + refinement * 0.0009F) {
            target.method_6092(new class_1293(class_1294.field_5905, 200));
        }
    }

    /**
     * With a contract set, the state goes into the contract (not a death, deployment kept) and
     * false replaces super's result; without one, super decides.
     */
    public boolean method_31746() {
        if (this.field_6011.method_12789(CONTRACT_UUID).isEmpty()) {
            return super.method_31746();
        } else {
            this.saveStateToContract(false, false);
            return false;
        }
    }

    /**
     * Same contract redirect as method_31746; with a contract, compound is left unwritten and
     * false is returned.
     */
    public boolean method_5786(class_2487 compound) {
        if (this.field_6011.method_12789(CONTRACT_UUID).isEmpty()) {
            return super.method_5786(compound);
        } else {
            this.saveStateToContract(false, false);
            return false;
        }
    }

    public boolean method_31747() {
        return true;
    }

    /**
     * Writes the entity into its contract and saves the owner's gacha data; a death starts the
     * one-hour reconstruction and keeps the companion's full health for when it comes back.
     */
    private void saveStateToContract(boolean isDeath, boolean resetDeployed) {
        // A dying companion unloaded before its body is gone keeps what its death saved.
        if (this.method_6139() == null || !isDeath && this.method_29504()) return;
        // Gacha data is loaded by owner UUID; a contract UUID that is absent or not found there
        // means nothing is saved.
        PlayerGachaInfo info = PlayerInfoStorage.getOrLoad(this.method_6139());
        CharacterContract contract = info.getContractByUUID(this.getContractUUID());
        if (contract == null) return;
        // Full entity NBT, including the ContractUUID, LimitedTargeting, MaxEpCap and OutfitName
        // keys from method_5652.
        class_2487 data = this.method_5647(new class_2487());
        if (isDeath) {
            data.method_10548("Health", this.method_6063());
            // The end is absolute game time: current time plus 72000 ticks.
            contract.setReconstructionEnd(this.method_37908().method_8510() + 72000L);
        }
        contract.setEntityData(data);
        if (resetDeployed) contract.setDeployed(false);
        // Written back only after every change to the contract, so one save covers data,
        // reconstruction and deployment.
        PlayerInfoStorage.save(this.method_6139(), info);
    }

    /**
     * A repeated name replaces its stored duration in the map.
     */
    public void registerMiscAnimations(RegisterableAnim... animations) {
        for(RegisterableAnim anim : animations) {
            this.miscAnimationController.triggerableAnim(anim.animationName, anim.rawAnimation);
            this.animationDurations.put(anim.animationName, anim.animationDuration);
        }

    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController[]{this.miscAnimationController});
    }

    @Nullable
    public String getMiscAnimation() {
        return this.currentMiscAnimation;
    }

    public boolean isPlayingMiscAnimation() {
        return this.getMiscAnimation() != null;
    }

    /**
     * Any running triggered animation is stopped first; null only stops it. The counter reset
     * makes the new animation's first processAnimationTicks call receive tick 1.
     */
    public void setMiscAnimation(String animationName) {
        this.stopTriggeredAnim(this.miscAnimationController.getName(), (RawAnimation)null);
        if (animationName != null) {
            this.triggerAnim(this.miscAnimationController.getName(), animationName);
        }

        this.currentMiscAnimation = animationName;
        this.currentAnimationTicks = 0;
    }

    /**
     * Example with a duration of 20: ticks 1 to 20 reach processAnimationTicks, then at 20 the
     * animation is cleared and onAnimationComplete runs. An unregistered name reads as -1, so it
     * is processed once with tick 1 and ends on that same tick.
     */
    private void animationTick() {
        if (this.method_37908().method_8608()) {
            ;
        } else {
            String currentAnimation = this.getMiscAnimation();
            if (currentAnimation == null) {
                ;
            } else {
                ++this.currentAnimationTicks;
                this.processAnimationTicks(this.currentAnimationTicks, currentAnimation);
                if (this.currentAnimationTicks >= this.getMiscAnimationDuration(currentAnimation)) {
                    this.currentAnimationTicks = 0;
                    // Cleared before the callback, so onAnimationComplete can start a new
                    // animation without it being wiped here.
                    this.setMiscAnimation(null);
                    this.onAnimationComplete(currentAnimation);
                }

            }
        }
    }

    public int getMiscAnimationTicks() {
        return this.currentAnimationTicks;
    }

    public int getLastMiscAnimationTick() {
        return this.lastTriggeredAnimationTick;
    }

    public int getMiscAnimationDuration(String animationName) {
        if (!this.animationDurations.containsKey(animationName)) {
            return -1;
        } else {
            return this.animationDurations.get(animationName);
        }
    }

    /**
     * Runs on the server once per tick while a misc animation is active, with tick counting up
     * from 1.
     */
    public abstract void processAnimationTicks(@Range(from = 1L,to = Integer.MAX_VALUE) int tick, @NotNull String animationName);

    /**
     * Lands an attack animation's hit once: on hitTick the current target is hit with the
     * magnitude, if it is then within melee reach plus the padding.
     */
    protected void hitTargetAt(int tick, int hitTick, float magnitude, double padding) {
        if (tick == hitTick && this.isWithinMeleeAttackRange(this.method_5968(), padding)) {
            this.doHurtTarget(this.method_5968(), magnitude);
        }
    }

    /** Throws up the ground around the character, as its slams and smashes do. */
    protected void throwUpGround() {
        TerrainUtils.doTerrainDamage(this, 1.0F, 2, 0.1F, 0.3F, 0.1F, 1.0F, 3, 20);
    }

    /**
     * Overrides should call super, otherwise canMove stays false after an animation that turned
     * movement off.
     */
    public void onAnimationComplete(String animationName) {
        this.canMove = true;
    }

    /**
     * The larger of helper EP and getInitMaxEP is used, so an entity with 300 EP refreshes as if
     * it had 1000.
     */
    public void characterAbilityRefesh() {
        double maxEP = Math.max(EnergyHelper.getMaxEP(this), this.getInitMaxEP());
        this.refreshAttackOptions(maxEP);
        this.unlockSkills(maxEP);
        this.shouldAbilityRefresh = false;
    }

    abstract void refreshAttackOptions(double maxEP);

    /**
     * Always true when the source's attacker equals method_35057, and for every source while
     * cosmeticCuties is on.
     */
    public boolean method_5679(class_1282 source) {
        if (source.method_5529() != null && this.method_35057() != null && source.method_5529() == this.method_35057()) {
            return true;
        } else {
            return BASE_CONFIG.targeting.cosmeticCuties ? true : super.method_5679(source);
        }
    }

    /**
     * Squared distances: 1024 is 32 blocks while there is a target, otherwise 256 is 16 blocks.
     */
    public boolean method_60714() {
        class_1309 target = this.method_35057();
        if (target == null) {
            return false;
        } else {
            return this.method_5968() != null ? this.method_5858(target) >= 1024.0 : this.method_5858(target) >= 256.0;
        }
    }

    public boolean shouldStopTarget(class_1308 owner, class_1309 livingEntity) {
        // The entity drops its target when the parent logic wants to stop or canTarget refuses
        // the target.
        return super.shouldStopTarget(owner, livingEntity) || !this.canTarget(livingEntity);
    }

    public boolean shouldTarget(class_1308 owner, class_1309 livingEntity, Predicate<class_1309> predicate) {
        return super.shouldTarget(owner, livingEntity, predicate) && this.canTarget(livingEntity);
    }

    /**
     * cosmeticCuties rules out everything; allies and method_5779 matches are refused in every
     * mode. targetMode 2 excludes players and gacha characters for all entities, mode 1 allows the
     * rest, and any other mode applies this entity's own limited flag. For example, mode 0 with
     * limited targeting on refuses a player.
     */
    public boolean canTarget(class_1297 entity) {
        if (BASE_CONFIG.targeting.cosmeticCuties) {
            return false;
        } else {
            if (entity instanceof class_1309 livingEntity) {
                if (SubordinateHelper.isAlly(this, livingEntity)) {
                    return false;
                }

                if (this.method_5779(entity)) {
                    return false;
                }
            }

            if (BASE_CONFIG.targeting.targetMode == 2) {
                return !(entity instanceof class_1657) && !(entity instanceof GachaCharacterEntity);
            } else if (BASE_CONFIG.targeting.targetMode == 1) {
                return true;
            } else if (this.field_6011.method_12789(LIMITED_TARGETING)) {
                return !(entity instanceof class_1657) && !(entity instanceof GachaCharacterEntity);
            } else {
                return true;
            }
        }
    }

    public boolean isLimitedTargeting() {
        return this.field_6011.method_12789(LIMITED_TARGETING);
    }

    public void setLimitedTargeting(boolean limitedTargeting) {
        this.field_6011.method_12778(LIMITED_TARGETING, limitedTargeting);
    }

    /**
     * Horizontal motion is zeroed and upward motion dropped, while falling speed is kept; the walk
     * memory field_18445 is cleared so the brain does not restart movement at once.
     */
    protected void dontMove() {
        this.method_55695();
        BrainUtils.clearMemory(this.field_18321, class_4140.field_18445);
        this.method_18800(0.0, Math.min(this.method_18798().field_1351, 0.0), 0.0);
        this.field_6037 = true;
    }

    protected void canMove(boolean canMove) {
        this.canMove = canMove;
    }

    protected boolean canMove() {
        return this.canMove;
    }

    /**
     * Hipokute and arcane potions go to onHipokuteHeal before anything else, and then eating gets
     * the first chance. On the server, when method_6181 and method_6171(player) hold, an inventory
     * interaction wins, otherwise commands cycle. On the client, the result follows method_6181
     * alone.
     */
    public class_1269 method_5992(class_1657 player, class_1268 interactionHand) {
        class_1799 itemStack = player.method_5998(interactionHand);
        if (!itemStack.method_31573(TensuraItemTags.HIPOKUTE_POTIONS) && !itemStack.method_31573(TensuraItemTags.ARCANE_POTIONS)) {
            class_1269 eating = this.handleEating(player, interactionHand, itemStack);
            if (eating.method_23665()) {
                return eating;
            } else if (!this.method_37908().method_8608()) {
                if (this.method_6181() && this.method_6171(player)) {
                    class_1269 inventoryInteraction = this.getInventoryInteraction(player, interactionHand);
                    if (inventoryInteraction != class_1269.field_5811) {
                        return inventoryInteraction;
                    } else {
                        this.cycleCommands(this, player);
                        return class_1269.field_21466;
                    }
                } else {
                    return super.method_5992(player, interactionHand);
                }
            } else {
                return this.method_6181() ? class_1269.field_21466 : class_1269.field_5811;
            }
        } else {
            return this.onHipokuteHeal(player, interactionHand, itemStack);
        }
    }

    /**
     * When method_24345 holds after cycling, navigation stops, the target is cleared and
     * method_29921 runs.
     */
    public void cycleCommands(class_1308 ent, class_1657 player) {
        super.cycleCommands(ent, player);
        if (this.method_24345()) {
            this.field_6189.method_6340();
            this.clearTarget();
            this.method_29921();
        }

    }

    /**
     * Deferred to the next method_5773 rather than done now.
     */
    public void queueAbilityRefresh() {
        this.shouldAbilityRefresh = true;
    }

    public void unlockSkills(double EP) {
    }

    /**
     * Levels below 2 leave the alignment as it is; they do not reset it.
     */
    public void contractAbilityRefresh(int contractLevel) {
        this.contractLevel = contractLevel;
        if (contractLevel >= 2) {
            TensuraStorages.getExistenceFrom(this).setAlignment(Alignment.MAJIN);
        }

    }

    public void evolveDemonLord() {
        ExtendedSkillUtils.grantSkill(this, ExtraSkills.DEMON_LORD_HAKI.get());
        SubordinateTdlTask.trigger(this);
    }

    /**
     * Returns false when the entity lacks the skill, so callers can tell the press went nowhere.
     */
    public boolean useSkill(ManasSkill skill, int commandKey, int commandMode) {
        ManasSkillInstance skillInstance = SkillUtils.getSkillOrNull(this, skill);
        if (skillInstance != null) {
            skillInstance.onPressed(this, commandKey, commandMode);
            return true;
        } else {
            return false;
        }
    }

    public void wakeUp() {
    }

    /**
     * Predicate for the 16-block search in getYomigaeryDamageModifier.
     */
    private static boolean isShionEntity(class_1297 e) {
        return e instanceof ShionEntity;
    }

    static {
        // Registered once against this base class, so every subclass shares these three synced
        // keys.
        CONTRACT_UUID = class_2945.method_12791(GachaCharacterEntity.class, class_2943.field_13313);
        LIMITED_TARGETING = class_2945.method_12791(GachaCharacterEntity.class, class_2943.field_13323);
        OUTFIT_NAME = class_2945.method_12791(GachaCharacterEntity.class, class_2943.field_13326);
        GACHA_ARMOR_CHEST_ID = class_2960.method_60655("beyond_gacha_c", "gacha_armor_chestplate");
        GACHA_TOUGHNESS_CHEST_ID = class_2960.method_60655("beyond_gacha_c", "gacha_toughness_chestplate");
        GACHA_KB_CHEST_ID = class_2960.method_60655("beyond_gacha_c", "gacha_kb_chestplate");
        GACHA_ARMOR_LEGS_ID = class_2960.method_60655("beyond_gacha_c", "gacha_armor_leggings");
        GACHA_TOUGHNESS_LEGS_ID = class_2960.method_60655("beyond_gacha_c", "gacha_toughness_leggings");
        GACHA_KB_LEGS_ID = class_2960.method_60655("beyond_gacha_c", "gacha_kb_leggings");
        GACHA_ARMOR_BOOTS_ID = class_2960.method_60655("beyond_gacha_c", "gacha_armor_boots");
        GACHA_TOUGHNESS_BOOTS_ID = class_2960.method_60655("beyond_gacha_c", "gacha_toughness_boots");
        GACHA_KB_BOOTS_ID = class_2960.method_60655("beyond_gacha_c", "gacha_kb_boots");
        MODIFIER_IDS = new class_2960[][]{{GACHA_ARMOR_CHEST_ID, GACHA_TOUGHNESS_CHEST_ID, GACHA_KB_CHEST_ID}, {GACHA_ARMOR_LEGS_ID, GACHA_TOUGHNESS_LEGS_ID, GACHA_KB_LEGS_ID}, {GACHA_ARMOR_BOOTS_ID, GACHA_TOUGHNESS_BOOTS_ID, GACHA_KB_BOOTS_ID}};
        // Both modifiers carry ids under BeyondGachaC.rl, which is what removal by id relies on.
        SLEEP_BONUS = new class_1322(BeyondGachaC.rl("sleep_bonus"), 100.0, class_1322.class_1323.field_6328);
        MAX_EVO_BONUS = new class_1322(BeyondGachaC.rl("evo_bonus"), 1.0, class_1322.class_1323.field_6328);
    }

    /**
     * The constructor has package access, so code outside com.quateto.entity builds these through
     * the two factories.
     */
    public static class RegisterableAnim {
        public final String animationName;
        public final int animationDuration;
        public final RawAnimation rawAnimation;

        RegisterableAnim(String name, int duration, RawAnimation anim) {
            this.animationName = name;
            this.animationDuration = duration;
            this.rawAnimation = anim;
        }

        /**
         * transitionTicks is stored as animationDuration, the full server-side length
         * animationTick counts to.
         */
        public static RegisterableAnim simple(String animName, int transitionTicks) {
            return new RegisterableAnim(animName, transitionTicks, RawAnimation.begin().then(animName, Animation.LoopType.PLAY_ONCE));
        }

        public static RegisterableAnim simpleLoop(String animName, int transitionTicks) {
            // The animation loops on the client, but the server still ends it after the given
            // ticks by calling setMiscAnimation(null).
            return new RegisterableAnim(animName, transitionTicks, RawAnimation.begin().thenLoop(animName));
        }
    }

    /**
     * The constructor's EP switch and createGachaMobAttributes both branch on these constants.
     */
    public static enum HeroTier {
        CATASTROPHE,
        S_CLASS,
        A_CLASS;

        private HeroTier() {
        }
    }
}
