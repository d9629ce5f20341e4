// Stand-in for Minecraft's sounds.SoundSource (class_3419).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public enum class_3419 {
    field_15250;
}
