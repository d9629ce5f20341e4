// Stand-in for Minecraft's client.resources.sounds.AbstractSoundInstance (class_1102).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1102 implements class_1113 {
}
