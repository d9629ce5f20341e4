// Stand-in for Minecraft's network.codec.ByteBufCodecs (class_9135).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.*;
import java.util.function.*;

public interface class_9135 {
    class_9139 field_48554 = null;
    class_9139 field_48550 = null;
    class_9139 field_48547 = null;
    class_9139 field_48556 = null;
    class_9139 field_48551 = null;
    static class_9139.class_9140 method_56363() { return null; }
    static class_9139 method_56368(Codec a0) { return null; }
    class_9139 field_49675 = null;
    static class_9139 method_56375(IntFunction a0, ToIntFunction a1) { return null; }
    static class_9139 method_56377(IntFunction a0, class_9139 a1, class_9139 a2) { return null; }
    static class_9139 method_56896(Codec a0) { return null; }
}
