// Stand-in for Minecraft's core.component.DataComponents (class_9334): the vanilla component types used here.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_9334 {
    public static final class_9331<Integer> field_50071 = class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57880();
    /**
     * These three types get no codec or stream codec, unlike Minecraft's saved, synced ones.
     */
    public static final class_9331<class_2561> field_49631 = class_9331.<class_2561>method_57873().method_57880();
    public static final class_9331<class_9304> field_49633 = class_9331.<class_9304>method_57873().method_57880();
    public static final class_9331<class_9285> field_49636 = class_9331.<class_9285>method_57873().method_57880();
}
