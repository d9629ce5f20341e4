// Stand-in for Minecraft's client.sounds.SoundManager (class_1144): plain; keeps what was played for the console.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    public final List<class_1113> played = new ArrayList<>();

    public void method_4873(class_1113 sound) { played.add(sound); }
    /**
     * Empty here, while the real manager stops matching sounds.
     */
    public void method_4875(class_2960 id, class_3419 category) { }
}
