// Stand-in for Minecraft's world.damagesource.DamageTypes (class_8111).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_8111 {
    class_5321 field_42340 = null;
}
