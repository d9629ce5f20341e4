// Stand-in for Minecraft's commands.CommandSourceStack (class_2168): who runs a command, where, with which permission; records feedback.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.MinecraftServer;
import java.util.*;
import java.util.function.Supplier;

public class class_2168 implements class_8839, class_2172 {
    private final class_2165 output;
    private final class_3218 level;
    private final int permission;
    private final class_1297 entity;
    private final MinecraftServer server;
    private final List<class_2561> feedback = new ArrayList<>();

    public class_2168(class_2165 output, class_3218 level, int permission, class_1297 entity, MinecraftServer server) {
        this.output = output;
        this.level = level;
        this.permission = permission;
        this.entity = entity;
        this.server = server;
    }

    /** The source of a command an entity (e.g. a player) runs, in its level. */
    public static class_2168 of(class_1297 entity, int permission) {
        MinecraftServer server = entity.method_5682();
        class_3218 level = entity.method_37908() instanceof class_3218 l ? l : server.method_30002();
        return new class_2168(entity, level, permission, entity, server);
    }

    public class_3218 method_9225() { return level; }
    public MinecraftServer method_9211() { return server; }
    public class_1297 method_9228() { return entity; }
    public boolean method_43737() { return entity instanceof class_3222; }
    public class_3222 method_44023() { return entity instanceof class_3222 p ? p : null; }
    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 p) return p;
        throw new CommandSyntaxException("A player is required to run this command here");
    }
    public boolean method_9259(int level) { return permission >= level; }
    public int getPermissionLevel() { return permission; }

    /**
     * The broadcastToOps flag is ignored and the message reaches only this source's output,
     * whereas Minecraft also relays it to operators when the flag is true.
     */
    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        class_2561 text = message.get();
        feedback.add(text);
        output.method_43496(text);
    }
    public void method_9213(class_2561 message) {
        class_2561 text = class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061);
        feedback.add(text);
        output.method_43496(text);
    }
    /** Every success and failure message sent to this source, in order. */
    public List<class_2561> getFeedback() { return Collections.unmodifiableList(feedback); }
}
