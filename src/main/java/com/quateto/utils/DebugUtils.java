package com.quateto.utils;

import com.quateto.BeyondGachaC;

/**
 * Debug output through the mod's logger.
 */
public final class DebugUtils {
    private DebugUtils() {}

    public static void log(String message) {
        // Debug level, so it is shown only when the logger allows debug output.
        BeyondGachaC.LOGGER.debug(message);
    }
}
