// Stand-in for Minecraft's server.packs.resources.SimplePreparableReloadListener (class_4080).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_4080 implements class_3302 {
    public void method_18788(Object a0, class_3300 a1, class_3695 a2) { }
}
