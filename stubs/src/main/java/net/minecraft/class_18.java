// Stand-in for Minecraft's world.level.saveddata.SavedData (class_18): world data saved when marked dirty.
package net.minecraft;

import com.google.gson.*;
import com.mojang.serialization.JsonOps;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.function.*;

public abstract class class_18 {
    private boolean dirty;

    public abstract class_2487 method_75(class_2487 tag, class_7225.class_7874 registries);

    public void method_80() { method_78(true); }
    public void method_78(boolean dirty) { this.dirty = dirty; }
    public boolean method_79() { return dirty; }

    /** Writes {"data": tag} to the file (the NBT is kept as JSON through NbtOps) and clears the dirty flag. */
    public void method_17919(Path file, class_7225.class_7874 registries) {
        JsonObject root = new JsonObject();
        root.add("data", class_2509.field_11560.convertTo(JsonOps.INSTANCE, method_75(new class_2487(), registries)));
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(root), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not save data " + file, e);
        }
        method_78(false);
    }

    /** Reads the tag a file written by {@link #method_17919} holds, or null when there is no file. */
    static class_2487 readTag(Path file) {
        if (!Files.isRegularFile(file)) return null;
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonElement data = JsonParser.parseReader(reader).getAsJsonObject().get("data");
            return (class_2487) JsonOps.INSTANCE.convertTo(class_2509.field_11560, data);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read data " + file, e);
        }
    }

    public static record class_8645<T extends class_18>(Supplier<T> constructor, BiFunction<class_2487, class_7225.class_7874, T> deserializer, Object type) {
    }
}
