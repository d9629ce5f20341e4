// Stand-in for Minecraft's world.entity.TamableAnimal (class_1321): tame flag, owner UUID (synced), sitting, teleport to owner.
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

public class class_1321 extends class_1429 implements class_6025 {
    protected static final class_2940<Byte> field_6322 = class_2945.method_12791(class_1321.class, class_2943.field_13319); // DATA_FLAGS_ID
    protected static final class_2940<Optional<UUID>> field_6265 = class_2945.method_12791(class_1321.class, class_2943.field_13313); // DATA_OWNERUUID_ID
    private boolean orderedToSit;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 level) { super(type, level); }

    @Override protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(field_6322, (byte) 0);
        builder.method_56912(field_6265, Optional.empty());
    }

    private boolean flag(int bit) { return (field_6011.method_12789(field_6322) & bit) != 0; }
    private void setFlag(int bit, boolean on) {
        byte b = field_6011.method_12789(field_6322);
        field_6011.method_12778(field_6322, (byte) (on ? b | bit : b & ~bit));
    }
    public boolean method_6181() { return flag(4); }
    /**
     * The second argument is ignored here; Minecraft applies taming side effects when it is true.
     */
    public void method_6173(boolean tame, boolean applyBonuses) { setFlag(4, tame); } // setTame
    public boolean method_6172() { return flag(1); }
    public void method_6179(boolean sitting) { setFlag(1, sitting); } // setInSittingPose
    public boolean method_24345() { return orderedToSit; }
    public void method_24346(boolean sit) { orderedToSit = sit; } // setOrderedToSit
    public void method_6170(class_1657 player) { method_6173(true, true); method_6174(player.method_5667()); } // tame

    public UUID method_6139() { return field_6011.method_12789(field_6265).orElse(null); }
    public void method_6174(UUID owner) { field_6011.method_12778(field_6265, Optional.ofNullable(owner)); }
    /** The owner, if it is in this level: any living entity with the owner UUID. */
    public class_1309 method_35057() {
        UUID uuid = method_6139();
        if (uuid == null || method_37908() == null) return null;
        class_1297 owner = method_37908() instanceof class_3218 level ? level.method_14190(uuid) : method_37908().method_18470(uuid);
        return owner instanceof class_1309 living ? living : null;
    }
    public boolean method_6171(class_1309 entity) { return entity != null && entity == method_35057(); }
    @Override public boolean method_5722(class_1297 entity) {
        if (method_6181()) {
            class_1309 owner = method_35057();
            if (entity == owner) return true;
            if (owner != null && owner != this) return owner.method_5722(entity);
        }
        return super.method_5722(entity);
    }

    protected boolean method_60716() { return false; }
    public boolean method_60714() { class_1309 owner = method_35057(); return owner != null && method_5858(owner) >= 144.0; }
    /** Moves next to the owner (two blocks away, at its height). */
    public void method_60713() {
        class_1309 owner = method_35057();
        if (owner == null) return;
        double angle = method_59922().method_43058() * Math.PI * 2;
        method_5808(owner.method_23317() + 2 * Math.cos(angle), owner.method_23318(), owner.method_23321() + 2 * Math.sin(angle), method_36454(), method_36455());
        field_6189.method_6340();
    }

    @Override protected void method_5652(class_2487 tag) {
        super.method_5652(tag);
        if (method_6139() != null) tag.method_25927("Owner", method_6139());
        tag.method_10556("Sitting", orderedToSit);
    }
    @Override protected void method_5749(class_2487 tag) {
        super.method_5749(tag);
        if (tag.method_25928("Owner")) { method_6174(tag.method_25926("Owner")); method_6173(true, false); }
        else { method_6174(null); method_6173(false, false); }
        orderedToSit = tag.method_10577("Sitting");
        method_6179(orderedToSit);
    }
}
