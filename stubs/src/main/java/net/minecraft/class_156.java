// Stand-in for Minecraft's Util (class_156).
package net.minecraft;

import java.net.URI;
import java.util.*;
import java.util.function.*;

public class class_156 {
    public static Object method_654(Object a0, Consumer a1) { return null; }
    public static class_156.class_158 method_668() { return null; }
    public static long method_658() { return 0; }
    public static enum class_158 {
        ;
        public void method_673(URI a0) { }
        public void method_670(String a0) { }
    }
}
