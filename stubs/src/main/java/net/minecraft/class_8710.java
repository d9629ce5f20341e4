// Stand-in for Minecraft's network.protocol.common.custom.CustomPacketPayload (class_8710).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_8710 {
    default class_8710.class_9154 method_56479() { return null; }
    static class_9139 method_56484(class_9143 a0, class_9141 a1) { return null; }
    public static record class_9154<T>() {
    }
}
