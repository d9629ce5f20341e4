// Stand-in for Minecraft's commands.arguments.EntityArgument (class_2186): entities by name, UUID or @s/@p/@a/@r/@e.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class class_2186 implements ArgumentType<class_2186.Selector> {
    private final boolean single, playersOnly;

    private class_2186(boolean single, boolean playersOnly) { this.single = single; this.playersOnly = playersOnly; }

    public static class_2186 method_9305() { return new class_2186(true, true); }
    public static class_2186 method_9309() { return new class_2186(true, false); }

    public static class_3222 method_9315(CommandContext<class_2168> ctx, String name) throws CommandSyntaxException {
        List<class_1297> found = ctx.getArgument(name, Selector.class).find(ctx.getSource());
        if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
        return (class_3222) found.get(0);
    }
    public static class_1297 method_9313(CommandContext<class_2168> ctx, String name) throws CommandSyntaxException {
        List<class_1297> found = ctx.getArgument(name, Selector.class).find(ctx.getSource());
        if (found.isEmpty()) throw new CommandSyntaxException("No entity was found");
        return found.get(0);
    }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Reads a single unquoted word, so bracketed selector arguments such as @e[type=...] are
        // not parsed the way Minecraft parses them.
        String token = reader.readUnquotedString();
        if (token.isEmpty()) throw new CommandSyntaxException("Invalid name or UUID", reader);
        boolean many = token.equals("@a") || token.equals("@e");
        if (token.startsWith("@") && !List.of("@s", "@p", "@a", "@r", "@e").contains(token)) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Unknown selector type '" + token + "'", reader);
        }
        if (single && many) { reader.setCursor(start); throw new CommandSyntaxException("Only one entity is allowed, but the provided selector allows more than one", reader); }
        if (playersOnly && token.equals("@e")) { reader.setCursor(start); throw new CommandSyntaxException("Only players may be affected by the selector", reader); }
        return new Selector(token, playersOnly);
    }

    /** A parsed selector, resolved against the command source when the command runs. */
    public record Selector(String token, boolean playersOnly) {
        public List<class_1297> find(class_2168 source) {
            List<class_3222> players = source.method_9211().method_3760().method_14571();
            List<class_1297> out = new ArrayList<>();
            switch (token) {
                case "@s" -> { if (source.method_9228() != null && (!playersOnly || source.method_9228() instanceof class_3222)) out.add(source.method_9228()); }
                // Uses the source's own player, or else the first listed player, whereas Minecraft
                // picks the player nearest the source's position.
                case "@p" -> { if (source.method_44023() != null) out.add(source.method_44023()); else if (!players.isEmpty()) out.add(players.get(0)); }
                case "@a" -> out.addAll(players);
                case "@r" -> { if (!players.isEmpty()) out.add(players.get(new Random().nextInt(players.size()))); }
                case "@e" -> out.addAll(source.method_9225().getEntities());
                default -> {
                    class_3222 byName = source.method_9211().method_3760().method_14566(token);
                    if (byName != null) out.add(byName);
                    else try {
                        class_1297 e = source.method_9225().getEntity(UUID.fromString(token));
                        if (e != null && (!playersOnly || e instanceof class_3222)) out.add(e);
                    } catch (IllegalArgumentException notUuid) { }
                }
            }
            return out;
        }
    }
}
