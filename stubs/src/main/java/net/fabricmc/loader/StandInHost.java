// Stand-in host: plays Fabric Loader plus the Minecraft client with its integrated server, driven by text actions.
package net.fabricmc.loader;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.networking.NetworkManager;
import io.github.manasmods.manascore.storage.impl.StorageManager;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Locale;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class StandInHost {
    /** Entrypoints and registries are process-wide: the mod is initialised once per JVM. */
    private static boolean modsInitialized;
    private static StandInHost running;

    private final Path gameDir, worldDir;
    private final StringBuilder out = new StringBuilder();
    private MinecraftServer server;
    private class_3218 level;
    private class_3222 player;
    private class_310 client;
    private CommandDispatcher<class_2168> dispatcher;
    private boolean stopped;
    private double mouseX = -1, mouseY = -1;

    private StandInHost(Path gameDir, Path worldDir) {
        this.gameDir = gameDir.toAbsolutePath().normalize();
        this.worldDir = this.gameDir.resolve(worldDir).normalize();
    }

    // ---- public API ---------------------------------------------------------------------------

    /** Initialises the mod (once per JVM), starts the server on gameDir/world (or -Dgacha.worldDir) and joins the local player. */
    public static StandInHost start(Path gameDir) { return start(gameDir, Path.of(System.getProperty("gacha.worldDir", "world"))); }

    /** As {@link #start(Path)} with the world folder given (relative paths are inside gameDir). */
    public static StandInHost start(Path gameDir, Path worldDir) {
        if (running != null) running.stop();
        StandInHost host = new StandInHost(gameDir, worldDir);
        host.boot();
        running = host;
        return host;
    }

    /** Runs one action line and returns what it printed. */
    public String run(String action) {
        if (stopped) return "[error] The server is stopped\n";
        out.setLength(0);
        class_437 before = client.field_1755;
        try {
            act(action.strip());
        } catch (Throwable t) {
            error(t);
        }
        try {
            settle(); // packets reach the other side, queued work runs
        } catch (Throwable t) {
            error(t);
        }
        if (!stopped && client.field_1755 != before) println("screen now: " + (client.field_1755 == null ? "none" : client.field_1755.getClass().getSimpleName()));
        String s = out.toString();
        out.setLength(0);
        return s;
    }

    /** Leaves, stops the server (SERVER_STOPPING/STOPPED) and saves the world. Idempotent. */
    public void stop() {
        if (stopped) return;
        stopped = true;
        try {
            settle();
            LifecycleEvent.SERVER_STOPPING.invoker().stateChanged(server);
            leave();
            WorldStore.saveLevel(server, level);
            server.close(); // saves the levels' saved data
            LifecycleEvent.SERVER_STOPPED.invoker().stateChanged(server);
        } finally {
            if (running == this) running = null;
        }
    }

    public MinecraftServer server() { return server; }
    public class_3218 level() { return level; }
    public class_3222 player() { return player; }
    public class_310 client() { return client; }
    public CommandDispatcher<class_2168> dispatcher() { return dispatcher; }
    public Path gameDir() { return gameDir; }
    public Path worldDir() { return worldDir; }

    /** Reads actions from standard input (prompt "> ") until quit or end of input. Args: [gameDir [worldDir]], defaults run and world (or -Dgacha.gameDir, -Dgacha.worldDir). */
    public static void main(String[] args) throws Exception {
        Path dir = Path.of(args.length > 0 ? args[0] : System.getProperty("gacha.gameDir", "run"));
        Path world = Path.of(args.length > 1 ? args[1] : System.getProperty("gacha.worldDir", "world"));
        PrintStream o = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        StandInHost host = start(dir, world);
        o.print(host.startOutput());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        while (true) {
            o.print("> ");
            o.flush();
            String line = in.readLine();
            if (line == null) { o.println(); break; }
            if (line.isBlank()) continue;
            if (line.strip().equals("quit")) break;
            o.print(host.run(line));
        }
        host.stop();
        o.println("Server stopped, world saved in " + host.worldDir);
    }

    // ---- start --------------------------------------------------------------------------------

    private String bootLog = "";


    /** What the start printed (the join line, messages and anything the mod sent on join). */
    public String startOutput() { return bootLog; }

    private void boot() {
        System.setProperty("gacha.gameDir", gameDir.toString()); // Platform's game folder; config in gameDir/config
        if (!modsInitialized) {
            modsInitialized = true;
            Bridge.bootstrap();
            Entrypoints.run("main");
            StorageManager.init(); // ManasCore's own init: fires REGISTER_ENTITY_STORAGE after the mods subscribed
            Entrypoints.run("client");
        }
        Bridge.reloadServerData();
        server = Bridge.newServer(worldDir);
        level = server.method_30002();
        LifecycleEvent.SERVER_STARTING.invoker().stateChanged(server);
        dispatcher = server.method_3734().method_9235();
        CommandRegistrationEvent.EVENT.invoker().register(dispatcher, null, null);
        WorldStore.loadLevel(server, level);
        LifecycleEvent.SERVER_STARTED.invoker().stateChanged(server);
        client = Bridge.newClient();
        NetworkManager.serverPlayer = () -> player;
        NetworkManager.clientPlayer = () -> client.field_1724;
        join();
        settle();
        bootLog = out.toString();
        out.setLength(0);
    }

    private void join() {
        player = Bridge.newPlayer(server, level);
        Bridge.joinClient(client, player);
        PlayerEvent.PLAYER_JOIN.invoker().join(player);
        println("Joined world " + server.method_27050(class_5218.field_24188).normalize() + " as " + player.method_5477().getString());
    }

    private void leave() {
        if (player == null) return;
        settle();
        PlayerEvent.PLAYER_QUIT.invoker().quit(player);
        Bridge.removePlayer(server, player);
        Bridge.leaveClient(client);
        player = null;
    }

    // ---- actions ------------------------------------------------------------------------------

    private void act(String line) throws Exception {
        if (line.isEmpty()) return;
        if (line.startsWith("/")) { command(line.substring(1)); return; }
        String[] a = line.split("\\s+");
        String rest = line.length() > a[0].length() ? line.substring(a[0].length()).strip() : "";
        switch (a[0].toLowerCase(Locale.ROOT)) {
            case "key" -> { String k = need(a, 1, "key <name or code>"); class_304 m = Bridge.keyMapping(k, true); keyboard(m != null ? m.keyCode() : Integer.parseInt(k), m); }
            case "screen" -> Screens.print(this, client, mouseX, mouseY);
            case "click" -> { double[] c = Screens.widgetCenter(screen(), Integer.parseInt(need(a, 1, "click <n>"))); clickAt(c[0], c[1]); }
            case "clickat" -> clickAt(num(a, 1), num(a, 2));
            case "drag" -> drag(num(a, 1), num(a, 2), num(a, 3), num(a, 4));
            case "scroll" -> { mouseX = num(a, 1); mouseY = num(a, 2); println("scrolled: " + screen().method_25401(mouseX, mouseY, 0, num(a, 3))); }
            case "type" -> { class_437 s = screen(); int n = 0; for (char ch : rest.toCharArray()) if (s.method_25400(ch, 0)) n++; println("typed " + n + " of " + rest.length() + " characters"); }
            case "press" -> { String k = need(a, 1, "press <key code>"); keyboard(Integer.parseInt(k), Bridge.keyMapping(k, false)); }
            case "tick" -> { int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; for (int i = 0; i < n; i++) tick(); println("ticked " + n + " (game time " + level.method_8510() + ")"); }
            case "entities" -> listEntities();
            case "inv" -> inventory();
            case "hold" -> { int slot = Integer.parseInt(need(a, 1, "hold <0-8>")); Bridge.select(player, client, slot); println("holding slot " + slot + ": " + stackText(player.method_6047())); }
            case "use" -> use(entity(need(a, 1, "use <entity id>")));
            case "attack" -> attack(entity(need(a, 1, "attack <entity id> [amount]")), a.length > 2 ? Float.parseFloat(a[2]) : (float) player.method_45325(class_5134.field_23721));
            case "open" -> client.method_1507(Screens.create(need(a, 1, "open <screen class>"), client.field_1755));
            case "rejoin" -> { leave(); join(); }
            case "quit" -> stop();
            case "help" -> println("actions: /<command>, key <name|code>, screen, click <n>, clickat <x> <y>, drag <x1> <y1> <x2> <y2>, scroll <x> <y> <amount>, type <text>, press <code>, tick [n], entities, inv, hold <slot>, use <id>, attack <id> [amount], open <screen class>, rejoin, quit");
            default -> println("Unknown action: " + a[0] + " (try help)");
        }
    }

    private void command(String cmd) {
        String[] a = cmd.split("\\s+");
        if (a[0].equals("give") && a.length >= 3) { give(a); return; }
        if (a[0].equals("summon") && a.length >= 2) { summon(a[1]); return; }
        if (a[0].equals("tp") && a.length >= 4) { teleport(a); return; }
        class_2168 source = Bridge.commandSource(player);
        try {
            dispatcher.execute(cmd, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage())); // shown in red in chat, as the game does
        }
    }

    private void give(String[] a) {
        class_1792 item = Bridge.item(a[2]);
        if (item == null) { println("[error] Unknown item: " + a[2]); return; }
        if (!a[1].equals("@s") && !a[1].equals("@p") && !a[1].equals(player.method_5477().getString())) { println("[error] No player was found"); return; }
        int count = a.length > 3 ? Integer.parseInt(a[3]) : 1;
        class_1799 stack = new class_1799(item, count);
        class_1542 drop = new class_1542(level, player.method_23317(), player.method_23318(), player.method_23321(), stack.method_7972());
        int picked = Bridge.pickup(player, drop);
        if (picked > 0) PlayerEvent.PICKUP_ITEM_POST.invoker().pickup(player, drop, stack.method_46651(picked));
        println("Gave " + count + " " + stack.method_7954().getString() + " to " + player.method_5477().getString() + (picked < count ? " (" + (count - picked) + " did not fit and lie on the ground)" : ""));
    }

    private void summon(String typeId) {
        class_1299<?> type = Bridge.entityType(typeId);
        if (type == null) { println("[error] Unknown entity type: " + typeId); return; }
        class_1297 e = type.method_5883(level);
        if (e == null) { println("[error] Could not create " + typeId); return; }
        e.method_5808(player.method_23317() + 2, player.method_23318(), player.method_23321(), 0f, 0f);
        if (e instanceof class_1308 mob) mob.method_5943(level, new class_1266(), class_3730.field_16462, null); // as the game's /summon
        level.method_8649(e);
        println("Summoned new " + e.method_5477().getString() + " (id " + e.method_5628() + ")");
    }

    /** The player's /tp x y z; a coordinate written ~n is relative to where the player stands. */
    private void teleport(String[] a) {
        double[] pos = {player.method_23317(), player.method_23318(), player.method_23321()};
        for (int i = 0; i < 3; i++) pos[i] = a[i + 1].startsWith("~") ? pos[i] + (a[i + 1].length() > 1 ? Double.parseDouble(a[i + 1].substring(1)) : 0) : Double.parseDouble(a[i + 1]);
        player.method_5808(pos[0], pos[1], pos[2], player.method_36454(), player.method_36455());
        println("Teleported " + player.method_5477().getString() + " to " + pos[0] + ", " + pos[1] + ", " + pos[2]);
    }

    /** A key goes down as the keyboard handler sends it: to the open screen, else to the key mapping bound to it; then a client tick. */
    private void keyboard(int code, class_304 mapping) {
        class_437 s = client.field_1755;
        if (s != null) println("key " + code + " to " + s.getClass().getSimpleName() + (s.method_25404(code, 0, 0) ? " (handled)" : " (not handled)"));
        else if (mapping != null) { mapping.press(); println("pressed " + mapping.method_1431() + " (" + code + ")"); }
        else println("key " + code + ": no screen is open and no key mapping is bound to it");
        clientTick();
    }

    private void clickAt(double x, double y) {
        class_437 s = screen();
        mouseX = x; mouseY = y;
        client.field_1729.leftPressed = true;
        boolean handled = s.method_25402(x, y, 0);
        client.field_1729.leftPressed = false;
        s.method_25406(x, y, 0);
        println("clicked " + (int) x + " " + (int) y + (handled ? "" : " (not handled)"));
    }

    private void drag(double x1, double y1, double x2, double y2) {
        class_437 s = screen();
        client.field_1729.leftPressed = true;
        s.method_25402(x1, y1, 0);
        int steps = 4;
        double px = x1, py = y1;
        for (int i = 1; i <= steps; i++) {
            double nx = x1 + (x2 - x1) * i / steps, ny = y1 + (y2 - y1) * i / steps;
            s.method_25403(nx, ny, 0, nx - px, ny - py);
            px = nx; py = ny;
        }
        client.field_1729.leftPressed = false;
        s.method_25406(x2, y2, 0);
        mouseX = x2; mouseY = y2;
        println("dragged " + (int) x1 + " " + (int) y1 + " -> " + (int) x2 + " " + (int) y2);
    }

    private void use(class_1297 target) {
        class_1269 r = Bridge.interact(player, target);
        println("use " + target.method_5628() + ": " + Bridge.resultName(r));
    }

    private void attack(class_1297 target, float amount) {
        boolean hurt = target.method_5643(Bridge.playerAttack(player, target), amount);
        if (hurt) player.method_6114(target); // as Player.attack: what the player hit last (owners' companions join in)
        println("attack " + target.method_5628() + ": " + (hurt ? "hurt" : "no damage") + describeHealth(target));
    }

    // ---- ticking ------------------------------------------------------------------------------

    /** One game tick: server (events, level, entities incl. brains), then the client. */
    public void tick() {
        TickEvent.SERVER_PRE.invoker().tick(server);
        TickEvent.SERVER_LEVEL_PRE.invoker().tick(level);
        Bridge.tickServer(server, level);
        TickEvent.SERVER_LEVEL_POST.invoker().tick(level);
        TickEvent.SERVER_POST.invoker().tick(server);
        runTasks();
        clientTick();
    }

    private void clientTick() {
        ClientTickEvent.CLIENT_PRE.invoker().tick(client);
        Bridge.tickClient(client, level);
        if (client.field_1755 != null) client.field_1755.method_25393();
        ClientTickEvent.CLIENT_POST.invoker().tick(client);
        runTasks();
    }

    /** Runs the work queued on the server and on the client, waiting for asynchronous work the mod started. */
    private void settle() {
        for (int round = 0; round < 3; round++) {
            runTasks();
            ForkJoinPool.commonPool().awaitQuiescence(1, TimeUnit.SECONDS);
        }
        runTasks();
        if (player != null) {
            Bridge.syncClient(client, player, level);
            for (String m : Bridge.takeMessages(player)) println(m);
        }
    }

    private void runTasks() {
        while (NetworkManager.flush()) Bridge.runTasks(server, client); // packets reach the other side
        Bridge.runTasks(server, client);
        if (player != null) for (String m : Bridge.takeMessages(player)) println(m);
    }

    // ---- listings -----------------------------------------------------------------------------

    private void listEntities() {
        int n = 0;
        for (class_1297 e : level.method_27909()) {
            n++;
            StringBuilder b = new StringBuilder();
            b.append(e.method_5628()).append(' ').append(Bridge.entityTypeId(e.method_5864()))
                    .append(" \"").append(Bridge.seen(e.method_5477().getString())).append('"');
            if (e instanceof class_6025 owned && owned.method_6139() != null) {
                class_1657 owner = level.method_18470(owned.method_6139());
                b.append(" owner=").append(owner != null ? owner.method_5477().getString() : owned.method_6139().toString());
            }
            b.append(describeHealth(e));
            b.append(String.format(Locale.ROOT, " at %.1f %.1f %.1f", e.method_23317(), e.method_23318(), e.method_23321()));
            if (e == player) b.append(" (you)");
            println(b.toString());
        }
        if (n == 0) println("no entities");
    }

    private void inventory() {
        class_1657 p = client.field_1724 != null ? client.field_1724 : player;
        class_1661 inv = p.method_31548();
        int selected = Bridge.selected(player);
        boolean any = false;
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 st = inv.method_5438(i);
            if (st.method_7960()) continue;
            any = true;
            String where = i < 36 ? (i == selected ? " (held)" : "") : i < 40 ? " (armor)" : " (offhand)";
            println("slot " + i + where + ": " + st.method_7947() + " x " + Bridge.itemId(st.method_7909()));
            for (class_2561 line : class_437.method_25408(client, st)) println("    " + Bridge.seen(line.getString()));
        }
        if (!any) println("inventory is empty (holding slot " + selected + ")");
    }

    // ---- helpers ------------------------------------------------------------------------------

    private class_437 screen() {
        if (client.field_1755 == null) throw new IllegalStateException("No screen is open");
        return client.field_1755;
    }

    private class_1297 entity(String id) {
        int n = Integer.parseInt(id);
        for (class_1297 e : level.method_27909()) if (e.method_5628() == n) return e;
        throw new IllegalArgumentException("No entity with id " + n);
    }

    static String stackText(class_1799 st) {
        return st.method_7960() ? "empty" : st.method_7947() + " x " + st.method_7954().getString();
    }

    private static String describeHealth(class_1297 e) {
        return e instanceof class_1309 l ? String.format(Locale.ROOT, " health=%.1f/%.1f", l.method_6032(), l.method_6063()) + (l.method_5805() ? "" : " (dead)") : "";
    }

    private static String need(String[] a, int i, String usage) {
        if (a.length <= i) throw new IllegalArgumentException("usage: " + usage);
        return a[i];
    }

    private static double num(String[] a, int i) {
        if (a.length <= i) throw new IllegalArgumentException("missing number #" + i);
        return Double.parseDouble(a[i]);
    }

    void println(String s) { out.append(s).append('\n'); }

    private void error(Throwable t) {
        Throwable root = t;
        while (root.getCause() != null && root.getCause() != root) root = root.getCause();
        StackTraceElement[] st = root.getStackTrace();
        boolean ours = root instanceof NumberFormatException || root instanceof ClassNotFoundException || (root instanceof IllegalArgumentException || root instanceof IllegalStateException) && isHostMessage(root);
        println("[error] " + (ours ? root.getMessage() : root.toString()));
        if (!ours) for (int i = 0; i < Math.min(8, st.length); i++) println("    at " + st[i]);
    }

    private static boolean isHostMessage(Throwable t) {
        return t.getStackTrace().length > 0 && t.getStackTrace()[0].getClassName().startsWith("net.fabricmc.loader.");
    }
}
