// Stand-in for Minecraft's world.level.block.state.BlockBehaviour (class_4970).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_4970 implements class_7695 {
    public static class class_4971 extends class_2688 {
        public boolean method_26215() { return false; }
        public class_2464 method_26217() { return null; }
        public long method_26190(class_2338 a0) { return 0; }
        public class_2248 method_26204() { return null; }
    }
}
