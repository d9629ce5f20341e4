// Stand-in for Minecraft's world.entity.animal.Wolf (class_1493).
package net.minecraft;

import java.util.UUID;

public class class_1493 extends class_1321 implements class_5354, class_7988<Object> {
    private int angerTime;
    private UUID angerTarget;
    public class_1493(class_1299<? extends class_1493> type, class_1937 level) { super(type, level); }
    public int method_29507() { return angerTime; }
    public void method_29514(int ticks) { angerTime = ticks; }
    public UUID method_29508() { return angerTarget; }
    public void method_29513(UUID target) { angerTarget = target; }
    /**
     * Picks 400 to 799 ticks; Minecraft draws 400 to 780.
     */
    public void method_29509() { angerTime = 400 + method_59922().method_43048(400); }
}
