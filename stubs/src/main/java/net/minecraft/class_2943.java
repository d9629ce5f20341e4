// Stand-in for Minecraft's network.syncher.EntityDataSerializers (class_2943).
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

/**
 * These serializers only carry a name, whereas Minecraft's also encode values for the network.
 */
public class class_2943 {
    public static final class_2941<Byte> field_13319 = class_2941.named("BYTE");
    public static final class_2941<Integer> field_13327 = class_2941.named("INT");
    public static final class_2941<Float> field_13320 = class_2941.named("FLOAT");
    public static final class_2941<Boolean> field_13323 = class_2941.named("BOOLEAN");
    public static final class_2941<String> field_13326 = class_2941.named("STRING");
    public static final class_2941<class_2680> field_13312 = class_2941.named("BLOCK_STATE");
    public static final class_2941<Optional<UUID>> field_13313 = class_2941.named("OPTIONAL_UUID");
    public static final class_2941<class_2338> field_13324 = class_2941.named("BLOCK_POS");
}
