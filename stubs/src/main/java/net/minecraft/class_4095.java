// Stand-in for Minecraft's world.entity.ai.Brain (class_4095).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_4095 {
    public static class class_5303<T> {
    }
}
