// Stand-in for Minecraft's tags.DamageTypeTags (class_8103).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_8103 {
    class_6862 field_42242 = null;
}
