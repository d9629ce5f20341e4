// Stand-in for Minecraft's world.entity.Entity (class_1297): id, UUID, type, level, position, rotation, motion, synced data, NBT, removal.
package net.minecraft;

import io.github.manasmods.manascore.storage.api.StorageHolder;
import io.github.manasmods.manascore.storage.impl.StorageManager;
import net.minecraft.server.MinecraftServer;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

public class class_1297 implements class_9221, class_1275, class_5568, class_2165, class_9015, StorageHolder {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final class_1299<?> type;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private class_1937 level;
    private double x, y, z;
    private class_243 deltaMovement = class_243.field_1353;
    private float yRot, xRot;
    public float field_5982, field_6004; // yRotO, xRotO
    public double field_6014, field_6036, field_5969; // xo, yo, zo
    public boolean field_6007, field_6037; // hasImpulse, hurtMarked
    public int field_6012, field_6008; // tickCount, invulnerableTime
    /**
     * Starts true here; Minecraft's Entity starts with onGround false until a move sets it.
     */
    protected boolean onGround = true;
    public final class_5819 field_5974 = class_5819.method_43047();
    public final class_2945 field_6011;
    private class_1297.class_5529 removalReason;
    /**
     * noGravity, silent, invisible and the air supply are plain fields here, while Minecraft's
     * Entity keeps them in its synced entity data.
     */
    private boolean noGravity, invulnerable, silent, invisible, levelTicking;
    private int airSupply = 300;

    public class_1297(class_1299<?> type, class_1937 level) {
        this.type = type;
        this.level = level;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        this.method_5693(builder);
        this.field_6011 = builder.method_56911();
    }

    // --- identity, level, type, data
    public int method_5628() { return id; }
    public UUID method_5667() { return uuid; }
    public void method_5826(UUID uuid) { this.uuid = uuid; } // setUUID
    public String method_5845() { return uuid.toString(); } // getStringUUID
    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return level; }
    public void setLevel(class_1937 level) { this.level = level; }
    public MinecraftServer method_5682() { return level == null ? null : level.method_8503(); }
    public class_2945 method_5841() { return field_6011; }
    public class_5819 method_59922() { return field_5974; }
    public class_8109 method_48923() { return class_8109.INSTANCE; }
    protected void method_5693(class_2945.class_9222 builder) { }
    public class_2561 method_5477() { return type.method_5897(); }
    /**
     * Just the name; Minecraft's getDisplayName also adds team formatting and a hover event.
     */
    public class_2561 method_5476() { return method_5477(); } // getDisplayName
    public String method_5820() { return method_5845(); }
    public void method_43496(class_2561 message) { }
    public boolean method_5687(int level) { return method_5691() >= level; } // hasPermissions
    public int method_5691() { return 0; } // getPermissionLevel
    /** ManasCore: sends storages to clients (nothing to send here). */
    public void manasCore$sync() { }

    // --- ticking
    /** What a level runs each tick: remembers the old position, counts the tick, then ticks the entity. */
    public void levelTick() {
        setOldPosAndRot();
        field_6012++;
        levelTicking = true;
        try { method_5773(); } finally { levelTicking = false; }
    }
    public void method_5773() {
        // Called outside levelTick, tick itself saves the old position and counts the tick; in
        // Minecraft the level does both before it calls tick.
        if (!levelTicking) { setOldPosAndRot(); field_6012++; }
        method_5670();
    }
    /**
     * Only ticks the ManasCore storages; Minecraft's baseTick also handles fire, water, portals
     * and freezing.
     */
    public void method_5670() { StorageManager.tick(this); } // baseTick
    private void setOldPosAndRot() { field_6014 = x; field_6036 = y; field_5969 = z; field_5982 = yRot; field_6004 = xRot; }
    public void method_5982() { }

    // --- position and motion
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    public class_2338 method_23312() { return class_2338.method_49637(x, y - 0.2, z); }
    public class_2680 method_25936() { return level.method_8320(method_23312()); }
    /**
     * Only sets the coordinates; Minecraft's setPos also moves the bounding box and updates the
     * block and chunk position.
     */
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void method_33574(class_243 p) { method_5814(p.field_1352, p.field_1351, p.field_1350); }
    public void method_5808(double x, double y, double z, float yRot, float xRot) { method_5814(x, y, z); method_5710(yRot, xRot); setOldPosAndRot(); }
    public void method_29495(class_243 p) { method_5808(p.field_1352, p.field_1351, p.field_1350, yRot, xRot); }
    public class_243 method_30950(float partial) {
        return new class_243(field_6014 + (x - field_6014) * partial, field_6036 + (y - field_6036) * partial, field_5969 + (z - field_5969) * partial);
    }
    public class_243 method_18798() { return deltaMovement; }
    public void method_18799(class_243 v) { deltaMovement = v; }
    public void method_18800(double x, double y, double z) { method_18799(new class_243(x, y, z)); }
    public void method_5762(double x, double y, double z) { method_18799(deltaMovement.method_1031(x, y, z)); field_6007 = true; }
    /** Moves by the delta; there are no collisions here. */
    public void method_5784(class_1313 type, class_243 delta) { method_5814(x + delta.field_1352, y + delta.field_1351, z + delta.field_1350); }
    public boolean method_24828() { return onGround; }
    public void method_24830(boolean onGround) { this.onGround = onGround; } // setOnGround
    public float method_36454() { return yRot; }
    public float method_36455() { return xRot; }
    public void method_36456(float yRot) { this.yRot = yRot; }
    public void method_36457(float xRot) { this.xRot = xRot; }
    public void method_5710(float yRot, float xRot) { this.yRot = yRot % 360.0F; this.xRot = xRot % 360.0F; }
    public void method_5636(float yBodyRot) { }
    public class_243 method_5720() { return class_243.method_1030(xRot, yRot); }
    public float method_17681() { return type.method_17685(); }
    public float method_17682() { return type.method_17686(); }
    public float method_5751() { return type.eyeHeight(); }
    public double method_23320() { return y + method_5751(); }
    public class_243 method_33571() { return new class_243(x, method_23320(), z); }
    public class_238 method_5829() { double w = method_17681() / 2; return new class_238(x - w, y, z - w, x + w, y + method_17682(), z + w); }
    public double method_5707(class_243 p) { return method_19538().method_1025(p); }
    public double method_5858(class_1297 e) { return method_5707(e.method_19538()); }
    public float method_5739(class_1297 e) { return (float) Math.sqrt(method_5858(e)); }
    public float method_49476() { return 0.0F; }
    public class_1297 method_5668() { return this; }
    public boolean method_5765() { return false; }

    // --- flags and state
    public boolean method_5740() { return noGravity; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    public boolean method_5655() { return invulnerable; }
    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; } // setInvulnerable
    public boolean method_5701() { return silent; } // isSilent
    public void method_5803(boolean silent) { this.silent = silent; } // setSilent
    public boolean method_5767() { return invisible; }
    public void method_5648(boolean invisible) { this.invisible = invisible; } // setInvisible
    public boolean method_52535() { return false; }
    public boolean method_5681() { return false; }
    public boolean method_5799() { return false; }
    public boolean method_5869() { return false; }
    public boolean method_7325() { return false; }
    public boolean method_5732() { return true; }
    public boolean method_5863() { return false; }
    public boolean method_5810() { return false; }
    public int method_5669() { return airSupply; }
    public void method_5855(int air) { airSupply = air; }
    public boolean method_5779(class_1297 e) { return e == this; }
    public boolean method_5722(class_1297 e) { return false; }
    public class_1799 method_59958() { return null; }
    public void method_43077(class_3414 sound) { }
    public void method_5783(class_3414 sound, float volume, float pitch) { }
    public void method_5694(class_1657 player) { }
    /** A player's right click on the entity (Mob passes it to mobInteract). */
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    // --- damage
    public boolean method_5679(class_1282 source) { return method_31481() || invulnerable; }
    /**
     * Minecraft's Entity.hurt also returns false, but first marks the entity hurt unless it is
     * invulnerable to the source.
     */
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public boolean method_5747(float fallDistance, float multiplier, class_1282 source) { return false; }

    // --- removal
    public boolean method_5805() { return !method_31481(); }
    public boolean method_31481() { return removalReason != null; } // isRemoved
    public class_1297.class_5529 method_35049() { return removalReason; } // getRemovalReason
    public void method_5650(class_1297.class_5529 reason) { method_31745(reason); }
    public void method_31472() { method_5650(class_1297.class_5529.field_26999); }
    public void method_31745(class_1297.class_5529 reason) { // setRemoved
        if (removalReason == null) removalReason = reason;
        if (level != null) level.removeEntity(this);
    }
    public void method_36209() { removalReason = null; } // unsetRemoved

    // --- NBT
    public boolean method_31746() { return (removalReason == null || removalReason.save) && !method_5765(); }
    public boolean method_31747() { return false; }
    public boolean method_5786(class_2487 tag) {
        if (removalReason != null && !removalReason.save) return false;
        tag.method_10582("id", type.arch$registryName().toString());
        method_5647(tag);
        return true;
    }
    public class_2487 method_5647(class_2487 tag) {
        // Pos and Motion are compounds of X, Y and Z and the rotation is Yaw and Pitch, where
        // Minecraft writes Pos and Motion as lists of three doubles and Rotation as a list of two
        // floats.
        class_2487 pos = new class_2487();
        pos.method_10549("X", x); pos.method_10549("Y", y); pos.method_10549("Z", z);
        tag.method_10566("Pos", pos);
        class_2487 motion = new class_2487();
        motion.method_10549("X", deltaMovement.field_1352); motion.method_10549("Y", deltaMovement.field_1351); motion.method_10549("Z", deltaMovement.field_1350);
        tag.method_10566("Motion", motion);
        tag.method_10548("Yaw", yRot);
        tag.method_10548("Pitch", xRot);
        tag.method_10556("OnGround", onGround);
        // Written as an int here; Minecraft writes Air as a short.
        tag.method_10569("Air", airSupply);
        tag.method_10556("Invulnerable", invulnerable);
        tag.method_10556("NoGravity", noGravity);
        tag.method_10556("Silent", silent);
        tag.method_25927("UUID", uuid);
        method_5652(tag);
        StorageManager.save(this, tag);
        return tag;
    }
    public void method_5651(class_2487 tag) {
        class_2487 pos = tag.method_10562("Pos");
        method_5814(pos.method_10574("X"), pos.method_10574("Y"), pos.method_10574("Z"));
        class_2487 motion = tag.method_10562("Motion");
        method_18800(motion.method_10574("X"), motion.method_10574("Y"), motion.method_10574("Z"));
        method_5710(tag.method_10583("Yaw"), tag.method_10583("Pitch"));
        setOldPosAndRot();
        // A missing OnGround key loads as on the ground here; Minecraft reads it as false.
        onGround = !tag.method_10545("OnGround") || tag.method_10577("OnGround");
        if (tag.method_10545("Air")) airSupply = tag.method_10550("Air");
        invulnerable = tag.method_10577("Invulnerable");
        noGravity = tag.method_10577("NoGravity");
        silent = tag.method_10577("Silent");
        if (tag.method_25928("UUID")) uuid = tag.method_25926("UUID");
        method_5749(tag);
        StorageManager.load(this, tag);
    }
    protected void method_5652(class_2487 tag) { }
    protected void method_5749(class_2487 tag) { }

    @Override public String toString() {
        return getClass().getSimpleName() + "['" + type.idString() + "'/" + id + ", x=" + x + ", y=" + y + ", z=" + z + (removalReason != null ? ", removed=" + removalReason : "") + "]";
    }

    public static enum class_5529 {
        field_26998(true, false), field_26999(true, false), field_27000(false, true), field_27001(false, false), field_27002(false, false); // KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
        private final boolean destroy, save;
        class_5529(boolean destroy, boolean save) { this.destroy = destroy; this.save = save; }
        public boolean method_31486() { return destroy; } // shouldDestroy
        public boolean method_31487() { return save; } // shouldSave
    }
}
