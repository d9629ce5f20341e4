// Stand-in for Minecraft's world.entity.ai.goal.Goal (class_1352).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1352 {
    public boolean method_6264() { return false; }
    public boolean method_6266() { return false; }
    public void method_6269() { }
    public void method_6270() { }
}
