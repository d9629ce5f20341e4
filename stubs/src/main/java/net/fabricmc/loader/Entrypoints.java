// Stand-in for Fabric Loader's entrypoint handling: reads fabric.mod.json from the classpath and calls the listed entrypoints.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

final class Entrypoints {
    private Entrypoints() { }

    /** Class names listed under entrypoints.{key} in every fabric.mod.json on the classpath. */
    static List<String> list(String key) {
        List<String> names = new ArrayList<>();
        try {
            for (URL url : Collections.list(Entrypoints.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(r).getAsJsonObject();
                    if (!mod.has("entrypoints") || !mod.getAsJsonObject("entrypoints").has(key)) continue;
                    // In the object form only value is read here; Fabric Loader also reads its
                    // adapter field to pick the language adapter that builds the entrypoint, and
                    // this stub ignores that field.
                    for (JsonElement e : mod.getAsJsonObject("entrypoints").getAsJsonArray(key))
                        names.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
        if (names.isEmpty() && key.equals("main")) throw new IllegalStateException("No fabric.mod.json with main entrypoints on the classpath");
        return names;
    }

    /** Instantiates and calls each "main" (ModInitializer) or "client" (ClientModInitializer) entrypoint. */
    static void run(String key) {
        for (String name : list(key)) {
            Object o;
            try {
                // Only plain class names with a no-argument constructor work here; Fabric's
                // default adapter also accepts Class::member references, which would fail to load
                // in this stub.
                o = Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name, e);
            }
            if (key.equals("main")) ((ModInitializer) o).onInitialize();
            else if (key.equals("client")) ((ClientModInitializer) o).onInitializeClient();
        }
    }
}
