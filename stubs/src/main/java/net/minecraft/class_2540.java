// Stand-in for Minecraft's network.FriendlyByteBuf (class_2540).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_2540 extends ByteBuf {
    public class_2540 method_10788(String a0, int a1) { return null; }
    public String method_10800(int a0) { return null; }
    public class_2540 method_53002(int a0) { return null; }
}
