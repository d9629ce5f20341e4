// Stand-in for Minecraft's client.renderer.texture.TextureAtlas (class_1059).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1059 extends class_1044 implements class_8215, class_1061 {
    public static class_2960 field_5275;
}
