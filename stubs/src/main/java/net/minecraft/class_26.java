// Stand-in for Minecraft's world.level.storage.DimensionDataStorage (class_26): named saved data in the world's data folder.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;

public class class_26 {
    private final Map<String, class_18> cache = new LinkedHashMap<>();
    private final Path folder;
    private final class_7225.class_7874 registries;

    public class_26(Path folder, class_7225.class_7874 registries) {
        this.folder = folder;
        this.registries = registries;
    }

    /**
     * Saved data is read and written as <name>.json in this stub, whereas Minecraft keeps it as
     * compressed NBT in <name>.dat.
     */
    private Path file(String name) { return folder.resolve(name + ".json"); }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String name) {
        T data = (T) cache.get(name);
        if (data == null) {
            class_2487 tag = class_18.readTag(file(name));
            data = tag != null ? type.deserializer().apply(tag, registries) : type.constructor().get();
            cache.put(name, data);
        }
        return data;
    }

    /** Writes every dirty entry to disk. */
    public void method_125() {
        cache.forEach((name, data) -> { if (data.method_79()) data.method_17919(file(name), registries); });
    }
}
