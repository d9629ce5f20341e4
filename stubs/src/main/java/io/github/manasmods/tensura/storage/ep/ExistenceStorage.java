// Stand-in for Tensura's existence storage: IExistence kept per entity by ManasCore's StorageManager and saved with it.
package io.github.manasmods.tensura.storage.ep;

import io.github.manasmods.manascore.storage.api.Storage;
import io.github.manasmods.manascore.storage.api.StorageHolder;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.storage.Alignment;
import io.github.manasmods.tensura.util.EnergyHelper;
import java.util.UUID;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2487;

public class ExistenceStorage extends Storage implements IExistence {
    private double magicule = Double.NaN;
    private double aura = Double.NaN;
    private double baseMaxMagicule = 500;
    private double baseMaxAura = 500;
    private double gainedEP;
    private UUID permanentOwner;
    private boolean trueDemonLord;
    private Alignment alignment = Alignment.MONSTER;

    public ExistenceStorage(StorageHolder holder) {
        super(holder);
    }

    private class_1309 living() {
        class_1297 e = this.holder.manasCore$getEntity();
        return e instanceof class_1309 l ? l : null;
    }

    private double maxMagicule() { return living() == null ? baseMaxMagicule : EnergyHelper.getMaxMagicule(living()); }
    private double maxAura() { return living() == null ? baseMaxAura : EnergyHelper.getMaxAura(living()); }

    @Override public double getEP() { return maxMagicule() + maxAura(); }
    @Override public double getMagicule() { return Double.isNaN(magicule) ? maxMagicule() : magicule; }
    @Override public void setMagicule(double v) { this.magicule = Math.max(0, Math.min(v, maxMagicule())); markDirty(); }
    @Override public double getAura() { return Double.isNaN(aura) ? maxAura() : aura; }
    @Override public void setAura(double v) { this.aura = Math.max(0, Math.min(v, maxAura())); markDirty(); }
    @Override public double getBaseMaxMagicule() { return baseMaxMagicule; }
    @Override public void setBaseMaxMagicule(double v) { this.baseMaxMagicule = v; markDirty(); }
    @Override public double getBaseMaxAura() { return baseMaxAura; }
    @Override public void setBaseMaxAura(double v) { this.baseMaxAura = v; markDirty(); }
    @Override public double getGainedEP() { return gainedEP; }
    @Override public void setGainedEP(double v) { this.gainedEP = v; markDirty(); }
    @Override public UUID getPermanentOwner() { return permanentOwner; }
    @Override public void setPermanentOwner(UUID owner) { this.permanentOwner = owner; markDirty(); }
    @Override public boolean isTrueDemonLord() { return trueDemonLord; }
    @Override public void setTrueDemonLord(boolean v) { this.trueDemonLord = v; markDirty(); }
    @Override public Alignment getAlignment() { return alignment; }
    @Override public void setAlignment(Alignment a) { this.alignment = a; markDirty(); }

    /** Regenerates magicule and aura: a full bar in 1200 ticks, scaled by the regeneration multipliers. */
    @Override
    public void tick() {
        class_1309 entity = living();
        if (entity == null || !entity.method_5805()) return;
        double mMax = maxMagicule(), aMax = maxAura();
        if (getMagicule() < mMax) this.magicule = Math.min(mMax, getMagicule() + mMax / 1200 * multiplier(entity, true));
        if (getAura() < aMax) this.aura = Math.min(aMax, getAura() + aMax / 1200 * multiplier(entity, false));
    }

    private static double multiplier(class_1309 entity, boolean magicule) {
        var instance = entity.method_5996(magicule ? TensuraAttributes.MAGICULE_REGENERATION_MULTIPLIER : TensuraAttributes.AURA_REGENERATION_MULTIPLIER);
        return instance == null ? 1 : Math.max(0, instance.method_6194());
    }

    @Override
    public void save(class_2487 data) {
        if (!Double.isNaN(magicule)) data.method_10549("magicule", magicule);
        if (!Double.isNaN(aura)) data.method_10549("aura", aura);
        data.method_10549("baseMaxMagicule", baseMaxMagicule);
        data.method_10549("baseMaxAura", baseMaxAura);
        data.method_10549("gainedEP", gainedEP);
        if (permanentOwner != null) data.method_25927("permanentOwner", permanentOwner);
        data.method_10556("trueDemonLord", trueDemonLord);
        data.method_10582("alignment", alignment.name());
    }

    @Override
    public void load(class_2487 data) {
        this.magicule = data.method_10545("magicule") ? data.method_10574("magicule") : Double.NaN;
        this.aura = data.method_10545("aura") ? data.method_10574("aura") : Double.NaN;
        if (data.method_10545("baseMaxMagicule")) this.baseMaxMagicule = data.method_10574("baseMaxMagicule");
        if (data.method_10545("baseMaxAura")) this.baseMaxAura = data.method_10574("baseMaxAura");
        this.gainedEP = data.method_10574("gainedEP");
        this.permanentOwner = data.method_25928("permanentOwner") ? data.method_25926("permanentOwner") : null;
        this.trueDemonLord = data.method_10577("trueDemonLord");
        try { this.alignment = Alignment.valueOf(data.method_10558("alignment")); } catch (IllegalArgumentException e) { this.alignment = Alignment.MONSTER; }
    }
}
