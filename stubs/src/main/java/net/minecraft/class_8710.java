// Stand-in for Minecraft's network.protocol.common.custom.CustomPacketPayload (class_8710) and its Type (class_9154).
package net.minecraft;

public interface class_8710 {
    class_8710.class_9154<? extends class_8710> method_56479();

    static <B extends class_2540, T extends class_8710> class_9139<B, T> method_56484(class_9143<B, T> encoder, class_9141<B, T> decoder) {
        return class_9139.ofMember(encoder, decoder);
    }

    /** The payload's channel id. */
    record class_9154<T extends class_8710>(class_2960 id) {
    }
}
