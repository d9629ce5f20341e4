// Stand-in for Minecraft's world.entity.ai.navigation.FlyingPathNavigation (class_1407).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1407 extends class_1408 {
    public void method_6331(boolean a0) { }
    public void method_6332(boolean a0) { }
}
