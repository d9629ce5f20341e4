// Stand-in for Minecraft's server.packs.resources.SimpleJsonResourceReloadListener (class_4309): reads <ns>/<folder>/*.json.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.io.*;
import java.util.*;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class class_4309 extends class_4080<Map<class_2960, JsonElement>> {
    private static final Logger LOGGER = LoggerFactory.getLogger(class_4309.class);
    private final Gson gson;
    private final String directory;

    public class_4309(Gson gson, String directory) { this.gson = gson; this.directory = directory; }

    /** Every &lt;ns&gt;/&lt;directory&gt;/&lt;path&gt;.json parsed, keyed by ns:path. */
    protected Map<class_2960, JsonElement> method_18789(class_3300 manager, class_3695 profiler) {
        Map<class_2960, JsonElement> out = new HashMap<>();
        manager.method_14488(directory, id -> id.method_12832().endsWith(".json")).forEach((file, resource) -> {
            String path = file.method_12832();
            String ns = file.toString().substring(0, file.toString().indexOf(':'));
            class_2960 id = class_2960.method_60655(ns, path.substring(directory.length() + 1, path.length() - 5));
            try (Reader reader = resource.method_43039()) {
                JsonElement json = gson.fromJson(reader, JsonElement.class);
                // Keeps the first file, and the catch below only logs this; in the game this
                // exception escapes its catch and fails the reload.
                if (out.putIfAbsent(id, json) != null) throw new IllegalStateException("Duplicate data file ignored with ID " + id);
            } catch (IOException | RuntimeException e) {
                LOGGER.error("Couldn't parse data file {} from {}", id, file, e);
            }
        });
        return out;
    }
}
