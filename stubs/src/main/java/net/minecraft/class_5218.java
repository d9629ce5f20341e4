// Stand-in for Minecraft's world.level.storage.LevelResource (class_5218).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_5218 {
    public static class_5218 field_24188;
}
