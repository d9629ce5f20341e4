// Stand-in for Minecraft's world.level.Level (class_1937): entity list, game time, random, blocks (air unless set).
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import java.util.*;
import java.util.function.Predicate;

public class class_1937 implements class_1936, AutoCloseable {
    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43047();
    private final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private long gameTime;

    public class_1937(boolean clientSide) { this.field_9236 = clientSide; }

    public class_5819 method_8409() { return field_9229; }
    public long method_8510() { return gameTime; }
    public void setGameTime(long time) { gameTime = time; }
    public boolean method_23886() { long t = gameTime % 24000L; return t >= 13000L && t < 23000L; }
    public boolean method_8608() { return field_9236; }
    public MinecraftServer method_8503() { return null; }

    public boolean method_8649(class_1297 entity) {
        if (entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }
    /** Takes an entity out of the level (entity removal calls this). */
    public void removeEntity(class_1297 entity) { entities.remove(entity); }
    public List<class_1297> getEntities() { return Collections.unmodifiableList(entities); }
    public class_1297 method_8469(int id) {
        for (class_1297 e : entities) if (e.method_5628() == id) return e;
        return null;
    }
    public class_1297 getEntity(UUID uuid) {
        for (class_1297 e : entities) if (uuid.equals(e.method_5667())) return e;
        return null;
    }
    public List<? extends class_1657> method_18456() {
        return entities.stream().filter(e -> e instanceof class_1657).map(e -> (class_1657) e).toList();
    }
    /** Entities of a class whose bounding box reaches into the box. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : List.copyOf(entities)) {
            if (!type.isInstance(e)) continue;
            T t = type.cast(e);
            double w = e.method_17681() / 2;
            if (box.method_1009(w, e.method_17682(), w).method_49271(e.method_19538()) == 0 && filter.test(t)) found.add(t);
        }
        return found;
    }

    /** One game tick: time advances and every entity ticks. */
    public void tick() {
        gameTime++;
        for (class_1297 e : List.copyOf(entities)) if (entities.contains(e)) e.levelTick();
    }

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (state.method_26215()) blocks.remove(pos); else blocks.put(pos, state);
        return true;
    }
    /**
     * Always reports a hit at the context's end point, whatever blocks lie between, whereas
     * Minecraft traces the ray through the blocks.
     */
    public class_3965 method_17742(class_3959 context) { return class_3965.method_17778(context.method_17747(), class_2338.method_49637(context.method_17747().field_1352, context.method_17747().field_1351, context.method_17747().field_1350)); }
    /**
     * Both checks return true for any entity and box without looking at blocks or entities, which
     * Minecraft's versions consult.
     */
    public boolean method_52569(class_1297 entity, class_238 box) { return true; }
    public boolean method_8587(class_1297 entity, class_238 box) { return true; }
    public <T> class_7225<T> method_45448(class_5321<? extends class_2378<? extends T>> registry) { return class_7923.<T>getOrCreate(registry).asLookup(); }
    public void close() { entities.clear(); }
}
