// Stand-in for Minecraft's world.item.Items (class_1802): a few vanilla items, registered by id.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.*;
import java.nio.charset.StandardCharsets;

/**
 * Tag membership here also falls back to reading the tag JSON from the classpath. It follows #tag
 * references until the depth passes 16 and treats unreadable files as no match. In Minecraft, tags
 * come only from what data packs bind to the holders.
 */
public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8477 = register("diamond", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8547 = register("trident", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8866 = register("command_block", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8176 = register("cooked_beef", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8463 = register("golden_apple", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8620 = register("iron_ingot", new class_1792(new class_1792.class_1793()));

    private static class_1792 register(String name, class_1792 item) {
        class_7923.field_41178.register(class_2960.method_60655("minecraft", name), item);
        return item;
    }

    /** Item tags come from data/<ns>/tags/item/<path>.json on the classpath ("values": item ids or #tags). */
    static boolean isInTag(class_1792 item, class_6862<class_1792> tag) {
        class_2960 id = item.arch$registryName();
        if (id == null) return false;
        if (class_7923.field_41178.getHolderOf(item).map(h -> h.method_40220(tag)).orElse(false)) return true;
        return tagContains(tag.location(), id.toString(), 0);
    }

    private static boolean tagContains(class_2960 tag, String itemId, int depth) {
        String[] parts = tag.toString().split(":", 2);
        InputStream in = class_1802.class.getClassLoader().getResourceAsStream("data/" + parts[0] + "/tags/item/" + parts[1] + ".json");
        if (in == null || depth > 16) return false;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                String v = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                if (v.startsWith("#") ? tagContains(class_2960.method_60654(v.substring(1)), itemId, depth + 1)
                        : class_2960.method_60654(v).toString().equals(itemId)) return true;
            }
        } catch (IOException | RuntimeException ignored) { }
        return false;
    }
}
