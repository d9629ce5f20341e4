// Stand-in for Architectury's ReloadListenerRegistry: keeps the registered reload listeners per pack type so the host can run them.
package dev.architectury.registry;

import java.util.*;
import net.minecraft.class_3264;
import net.minecraft.class_3302;

public final class ReloadListenerRegistry {
    private static final Map<class_3264, List<class_3302>> LISTENERS = new HashMap<>();

    private ReloadListenerRegistry() { }

    public static void register(class_3264 type, class_3302 listener) {
        LISTENERS.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
    }

    /** Listeners for the pack type, in registration order. */
    public static List<class_3302> getListeners(class_3264 type) {
        return Collections.unmodifiableList(LISTENERS.getOrDefault(type, List.of()));
    }
}
