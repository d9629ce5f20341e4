// Stand-in for Minecraft's client.sounds.SoundManager (class_1144).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1144 extends class_4080 {
    public void method_4873(class_1113 a0) { }
    public void method_4875(class_2960 a0, class_3419 a1) { }
}
