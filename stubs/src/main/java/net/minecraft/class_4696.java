// Stand-in for Minecraft's client.renderer.ItemBlockRenderTypes (class_4696).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_4696 {
    public static class_1921 method_29359(class_2680 a0) { return null; }
}
