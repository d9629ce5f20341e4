// Stand-in for Minecraft's core.component.DataComponentType (class_9331): a typed key of an item stack component.
package net.minecraft;

import com.mojang.serialization.Codec;

public interface class_9331<T> {
    /** Codec used to save the component, or null when it is not saved. */
    Codec<T> codec();
    class_9139<? super class_9129, T> streamCodec();

    static <T> class_9331.class_9332<T> method_57873() { return new class_9332<>(); }

    public static class class_9332<T> {
        private Codec<T> codec;
        private class_9139<? super class_9129, T> streamCodec;

        public class_9331.class_9332<T> method_57881(Codec<T> codec) { this.codec = codec; return this; }
        public class_9331.class_9332<T> method_57882(class_9139<? super class_9129, T> streamCodec) { this.streamCodec = streamCodec; return this; }
        public class_9331<T> method_57880() {
            Codec<T> c = codec;
            // Stays null if unset, while Minecraft derives one from the codec.
            class_9139<? super class_9129, T> sc = streamCodec;
            return new class_9331<T>() {
                public Codec<T> codec() { return c; }
                public class_9139<? super class_9129, T> streamCodec() { return sc; }
            };
        }
    }
}
