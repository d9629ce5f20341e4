// Stand-in for Minecraft's client.renderer.texture.OverlayTexture (class_4608).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_4608 implements AutoCloseable {
    public static int field_21444;
}
