/*
 * Loads free-form text describing server changes from a file under the mod's config folder,
 * creating the folder and a commented template on first run. Lines whose trimmed form starts with
 * // are dropped, and the rest are joined and trimmed. A blank result, such as an untouched
 * template, becomes EMPTY. Otherwise the text is paired with a hash of itself as its version, so
 * edits to kept lines change the version while edits to // lines do not.
 */
package com.quateto.config;

import com.quateto.BeyondGachaC;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.stream.Collectors;

public final class ServerModificationsInfoConfig {

    private static final String FILE_NAME = "Gacha_modifications_info.txt";
    private static final String TEMPLATE = """
        // You need to list all the server modifications that you made to the gacha in this file if approved by Example Studio.
        // Supported formatting:
        // ## large heading
        // # heading
        // -# small text
        // /pagebreak
        // Leave this file blank or with only // comments if no modifications were made.
        """;

    private ServerModificationsInfoConfig() {}

    public static ServerModInfo load() {
        Path filePath = Platform.getConfigFolder().resolve(BeyondGachaC.MOD_ID).resolve(FILE_NAME);
        try {
            // Creating the parent first lets writeString succeed on a fresh install where the
            // mod's config folder does not exist yet.
            if (!Files.exists(filePath.getParent())) Files.createDirectories(filePath.getParent());
            if (!Files.exists(filePath)) {
                Files.writeString(filePath, TEMPLATE, StandardCharsets.UTF_8);
            }

            String text = Files.readString(filePath, StandardCharsets.UTF_8).lines()
                    .filter(line -> !line.trim().startsWith("//"))
                    .collect(Collectors.joining("\n"))
                    .trim();
            if (text.isBlank()) return ServerModInfo.EMPTY;
            return new ServerModInfo(text, hash(text));
        } catch (IOException e) {
            // Any read or write failure is logged and degrades to EMPTY rather than propagating.
            BeyondGachaC.LOGGER.warn("Unable to read server modification info config {}", filePath, e);
            return ServerModInfo.EMPTY;
        }
    }

    private static String hash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Fallback when SHA-256 is unavailable: a shorter hex of String.hashCode, which is
            // still stable for the same text.
            return Integer.toHexString(text.hashCode());
        }
    }

    public record ServerModInfo(String text, String version) {
        private static final ServerModInfo EMPTY = new ServerModInfo("", "");
    }
}
