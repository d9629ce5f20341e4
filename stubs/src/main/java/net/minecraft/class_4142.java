// Stand-in for Minecraft's world.entity.ai.memory.WalkTarget (class_4142).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_4142 {
    public class_4115 method_19094() { return null; }
}
