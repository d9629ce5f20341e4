// Stand-in for Minecraft's core.HolderGetter (class_7871): looks entries up by key.
package net.minecraft;

import java.util.Optional;

public interface class_7871<T> {
    Optional<class_6880.class_6883<T>> get(class_5321<T> key);
}
