// Stand-in for Minecraft's client.renderer.block.BlockRenderDispatcher (class_776).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_776 implements class_4013 {
    public class_1087 method_3349(class_2680 a0) { return null; }
    public class_778 method_3350() { return null; }
}
