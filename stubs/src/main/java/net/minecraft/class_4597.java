// Stand-in for Minecraft's client.renderer.MultiBufferSource (class_4597): buffers that accept and drop vertices.
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 type);

    class class_4598 implements class_4597 {
        private static final class_4588 SINK = new class_4588() { };

        @Override public class_4588 getBuffer(class_1921 type) { return SINK; }
        /**
         * Draws nothing, unlike Minecraft.
         */
        public void method_22993() { }
    }
}
