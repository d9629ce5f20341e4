// Stand-in for Minecraft's client.renderer.MultiBufferSource (class_4597).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_4597 {
    public static class class_4598 implements class_4597 {
    }
}
