// Stand-in for Minecraft's client.renderer.texture.TextureManager (class_1060): registers dynamic textures under generated ids.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1060 implements class_1061, AutoCloseable {
    public final Map<class_2960, class_1044> textures = new LinkedHashMap<>();
    private final Map<String, Integer> prefixCounts = new HashMap<>();

    public class_2960 method_4617(String prefix, class_1043 texture) {
        int n = prefixCounts.merge(prefix, 1, Integer::sum);
        class_2960 id = class_2960.method_60655("minecraft", String.format("dynamic/%s_%d", prefix, n));
        method_4616(id, texture);
        return id;
    }

    public void method_4616(class_2960 id, class_1044 texture) {
        class_1044 old = textures.put(id, texture);
        if (old != null && old != texture) old.close();
    }

    /**
     * Unknown ids give null, while the real manager loads a new texture.
     */
    public class_1044 method_4619(class_2960 id) { return textures.get(id); }
    public void method_4615(class_2960 id) { class_1044 t = textures.remove(id); if (t != null) t.close(); }

    @Override public void method_4622() { }
    @Override public void close() { textures.values().forEach(class_1044::close); textures.clear(); }
}
