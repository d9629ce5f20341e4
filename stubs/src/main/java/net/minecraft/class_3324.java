// Stand-in for Minecraft's server.players.PlayerList (class_3324): the online players.
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import java.util.*;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) { this.server = server; }

    /**
     * A read-only view here; PlayerList returns its own mutable list.
     */
    public List<class_3222> method_14571() { return Collections.unmodifiableList(players); }
    public int method_14574() { return players.size(); }
    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (uuid.equals(p.method_5667())) return p;
        return null;
    }
    public class_3222 method_14566(String name) {
        for (class_3222 p : players) if (name.equalsIgnoreCase(p.method_5820())) return p;
        return null;
    }
    /** A player joins: listed here and added to its level. */
    public void addPlayer(class_3222 player) {
        if (players.contains(player)) return;
        players.add(player);
        player.method_37908().method_8649(player);
    }
    /** A player leaves: taken off the list and out of its level. */
    public void method_14611(class_3222 player) {
        players.remove(player);
        player.method_37908().removeEntity(player);
    }
    public void method_43514(class_2561 message, boolean overlay) {
        server.method_43496(message);
        for (class_3222 p : List.copyOf(players)) p.method_7353(message, overlay);
    }
}
