// Stand-in for Minecraft's server.packs.resources.Resource (class_3298): one file of a pack.
package net.minecraft;

import java.io.*;
import java.nio.charset.StandardCharsets;

/**
 * Holds no .mcmeta metadata, unlike Minecraft's resource, which also supplies it.
 */
public class class_3298 {
    private final String packId;
    private final Opener opener;

    public class_3298(String packId, Opener opener) { this.packId = packId; this.opener = opener; }

    public String method_14480() { return packId; }
    public InputStream method_14482() throws IOException { return opener.open(); }
    public BufferedReader method_43039() throws IOException {
        return new BufferedReader(new InputStreamReader(method_14482(), StandardCharsets.UTF_8));
    }

    @FunctionalInterface
    public interface Opener { InputStream open() throws IOException; }
}
