// Stand-in for Minecraft's server.packs.PackType (class_3264).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public enum class_3264 {
    field_14190;
}
