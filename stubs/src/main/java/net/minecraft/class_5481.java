// Stand-in for Minecraft's util.FormattedCharSequence (class_5481).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_5481 {
    static class_5481 method_30747(String a0, class_2583 a1) { return null; }
}
