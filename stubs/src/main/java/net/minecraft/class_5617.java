// Stand-in for Minecraft's client.renderer.entity.EntityRendererProvider (class_5617).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_5617<T> {
    public static class class_5618 {
        public class_918 method_32168() { return null; }
        public class_776 method_43337() { return null; }
    }
}
