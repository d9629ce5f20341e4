// Stand-in for Minecraft's world.entity.NeutralMob (class_5354): anger time and target.
package net.minecraft;

import java.util.UUID;

public interface class_5354 {
    int method_29507(); // getRemainingPersistentAngerTime
    void method_29514(int ticks); // setRemainingPersistentAngerTime
    UUID method_29508(); // getPersistentAngerTarget
    void method_29513(UUID target); // setPersistentAngerTarget
    void method_29509(); // startPersistentAngerTimer
    void method_6015(class_1309 mob); // setLastHurtByMob
    void method_5980(class_1309 target); // setTarget
    default boolean method_29511() { return method_29507() > 0; }
    default void method_29921() {
        method_6015(null);
        method_29513(null);
        method_5980(null);
        method_29514(0);
    }
}
