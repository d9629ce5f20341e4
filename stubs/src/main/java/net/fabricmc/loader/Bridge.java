// Stand-in host's glue to the Minecraft/Architectury stand-ins: server, players, client, keys, items, ticking, draws.
package net.fabricmc.loader;

import dev.architectury.registry.ReloadListenerRegistry;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

final class Bridge {
    static final String PLAYER_NAME = "Player";
    /** Offline-mode UUID of the local player, the same on every start so its saved data is found again. */
    static final UUID PLAYER_UUID = UUID.nameUUIDFromBytes(("OfflinePlayer:" + PLAYER_NAME).getBytes(java.nio.charset.StandardCharsets.UTF_8));

    private Bridge() { }

    /** Text as the player sees it: the font turns §-codes into colours and styles instead of drawing them. */
    static String seen(String s) { return s.replaceAll("§.?", ""); }

    /** What Minecraft's Bootstrap does before mods load: the vanilla registries exist. */
    static void bootstrap() {
        if (class_1802.field_8162 == null || class_1299.field_6097 == null) throw new IllegalStateException("vanilla registries missing");
        // Vanilla's Bootstrap runs no mod code; in this stub, Tensura's init runs as part of
        // bootstrap.
        io.github.manasmods.tensura.Tensura.init(); // the mods this one depends on load first
    }

    /** Runs the server-data reload listeners over data/ on the classpath. */
    static void reloadServerData() {
        class_3300 data = class_3300.ofClasspath(class_3264.field_14190);
        for (class_3302 listener : ReloadListenerRegistry.getListeners(class_3264.field_14190)) listener.reload(data);
    }

    static MinecraftServer newServer(Path worldFolder) { return new MinecraftServer(worldFolder); }

    static class_310 newClient() {
        class_310 c = class_310.method_1551();
        c.resourceManager = class_3300.ofClasspath(class_3264.field_14188);
        c.method_1507(null);
        return c;
    }

    /** The local player logs in: made (loading its saved data), op level 4, on the player list and in the level. */
    static class_3222 newPlayer(MinecraftServer server, class_3218 level) {
        class_3222 p = new class_3222(server, level, PLAYER_UUID, PLAYER_NAME);
        p.setPermissionLevel(4);
        WorldStore.loadPlayer(server, p);
        server.method_3760().addPlayer(p);
        return p;
    }

    static void removePlayer(MinecraftServer server, class_3222 p) {
        WorldStore.savePlayer(server, p);
        server.method_3760().method_14611(p);
    }

    /** The client enters the world: its own level copy and local player with the server player's identity. */
    static void joinClient(class_310 c, class_3222 p) {
        c.method_1507(null);
        c.field_1687 = new class_638();
        c.field_1724 = new class_746(c.field_1687, p.method_5667(), p.method_5820());
        syncClient(c, p, p.method_51469());
    }

    static void leaveClient(class_310 c) {
        c.method_1507(null);
        c.field_1724 = null;
        c.field_1687 = null;
    }

    /** What the client learns from the server after each step: game time, inventory contents and selected slot. */
    static void syncClient(class_310 c, class_3222 p, class_3218 level) {
        if (c.field_1687 != null) c.field_1687.setGameTime(level.method_8510());
        if (c.field_1724 == null) return;
        class_1661 from = p.method_31548(), to = c.field_1724.method_31548();
        for (int i = 0; i < from.method_5439(); i++) {
            class_1799 s = from.method_5438(i), mine = to.method_5438(i);
            if (!class_1799.method_7973(s, mine)) to.method_5447(i, s.method_7972());
        }
        to.field_7545 = from.field_7545;
    }

    static void select(class_3222 p, class_310 c, int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("hotbar slots are 0-8");
        p.method_31548().field_7545 = slot;
        if (c.field_1724 != null) c.field_1724.method_31548().field_7545 = slot;
    }

    static int selected(class_3222 p) { return p.method_31548().field_7545; }

    /** Chat and action-bar messages the player received since the last call, as printed lines. */
    static List<String> takeMessages(class_3222 p) {
        List<String> lines = new ArrayList<>();
        for (class_3222.Message m : p.takeMessages()) lines.add((m.overlay() ? "[actionbar] " : "[chat] ") + seen(m.text().getString()));
        return lines;
    }

    static class_2168 commandSource(class_3222 p) { return class_2168.of(p, p.method_5691()); }

    /** The key mapping whose name (e.g. beyond_gacha_c.key.open_gui, or its last part) or key code matches; unknown names fail when strict. */
    static class_304 keyMapping(String spec, boolean strict) {
        List<class_304> all = KeyMappingRegistry.MAPPINGS;
        for (class_304 k : all) {
            String name = k.method_1431();
            if (name.equals(spec) || name.endsWith("." + spec) || String.valueOf(k.keyCode()).equals(spec)) return k;
        }
        if (!strict || spec.matches("\\d+")) return null;
        List<String> known = new ArrayList<>();
        for (class_304 k : all) known.add(k.method_1431() + " (" + k.keyCode() + ")");
        throw new IllegalArgumentException("No key mapping " + spec + "; known: " + known);
    }

    static class_1792 item(String id) {
        class_2960 rl = class_2960.method_60654(id.contains(":") ? id : "minecraft:" + id);
        return class_7923.field_41178.containsKey(rl) ? class_7923.field_41178.method_10223(rl) : null;
    }

    static String itemId(class_1792 item) { class_2960 id = item.arch$registryName(); return id == null ? item.toString() : id.toString(); }

    /** The player walks over the dropped stack and picks it up (what does not fit stays on the ground). */
    static int pickup(class_3222 p, class_1542 drop) {
        int before = drop.method_6983().method_7947();
        p.method_37908().method_8649(drop);
        drop.method_5694(p);
        return before - drop.method_6983().method_7947();
    }

    /** Entity type by registry id (namespace defaults to minecraft). */
    static class_1299<?> entityType(String id) {
        class_2960 rl = class_2960.method_60654(id.contains(":") ? id : "minecraft:" + id);
        class_1299<?> t = class_7923.field_41177.containsKey(rl) ? class_7923.field_41177.method_10223(rl) : null;
        return t != null ? t : class_1299.method_5898(rl.toString()).orElse(null);
    }

    static String entityTypeId(class_1299<?> type) { return String.valueOf(type.arch$registryName()); }

    /** Right-click on an entity with the main hand, as Player.interactOn does. */
    static class_1269 interact(class_3222 p, class_1297 target) { return target.method_5688(p, class_1268.field_5808); }

    static String resultName(class_1269 r) {
        return r == null ? "null" : switch (r) {
            case field_5812 -> "SUCCESS"; case field_52422 -> "SUCCESS_NO_ITEM_USED"; case field_21466 -> "CONSUME";
            case field_21467 -> "CONSUME_PARTIAL"; case field_5811 -> "PASS"; case field_5814 -> "FAIL";
        };
    }

    static class_1282 playerAttack(class_3222 p, class_1297 target) { return target.method_48923().method_48802(p); }

    static void tickServer(MinecraftServer server, class_3218 level) { server.tick(); }

    static void tickClient(class_310 c, class_3218 level) {
        if (c.field_1687 != null) c.field_1687.setGameTime(level.method_8510());
        c.runAllTasks();
    }

    /** Runs the work queued on the server and the client (e.g. by the mod's asynchronous work). */
    static void runTasks(MinecraftServer server, class_310 c) {
        server.runQueuedTasks();
        c.runAllTasks();
        server.runQueuedTasks();
    }

    /** One render of the screen (with tooltips) into a recording GuiGraphics: texts in order with x y, then images. */
    static List<String> render(class_310 c, class_437 s, int mouseX, int mouseY) {
        class_332 g = new class_332(c.guiWidth, c.guiHeight);
        s.method_47413(g, mouseX, mouseY, 0f);
        List<String> lines = new ArrayList<>();
        for (class_332.Text t : g.texts) lines.add("text " + t.x() + " " + t.y() + " \"" + seen(t.text()) + "\"");
        for (class_332.Image i : g.images) lines.add("image " + i.x() + " " + i.y() + " " + i.width() + "x" + i.height() + " " + i.id());
        return lines;
    }
}
