// Stand-in for Minecraft's world.entity.ai.behavior.EntityTracker (class_4102).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_4102 implements class_4115 {
    public class_1297 method_35066() { return null; }
}
