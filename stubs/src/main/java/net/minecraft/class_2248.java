// Stand-in for Minecraft's world.level.block.Block (class_2248).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_2248 extends class_4970 implements class_1935 {
    public class_2680 method_9564() { return null; }
}
