// Stand-in for Minecraft's tags.DamageTypeTags (class_8103).
package net.minecraft;

public interface class_8103 {
    class_6862<class_8110> field_42242 = class_6862.create(class_7924.field_42534, class_2960.method_60655("minecraft", "bypasses_invulnerability"));
}
