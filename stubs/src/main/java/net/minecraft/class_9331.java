// Stand-in for Minecraft's core.component.DataComponentType (class_9331).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.*;
import java.util.function.*;

public interface class_9331<T> {
    static class_9331.class_9332 method_57873() { return null; }
    public static class class_9332 {
        public class_9331 method_57880() { return null; }
        public class_9331.class_9332 method_57881(Codec a0) { return null; }
        public class_9331.class_9332 method_57882(class_9139 a0) { return null; }
    }
}
