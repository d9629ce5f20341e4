// Stand-in for Minecraft's client.renderer.entity.EntityRendererProvider (class_5617) and its Context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    class class_5618 {
        /**
         * Each context builds its own dispatcher; Minecraft's is handed the client's.
         */
        private final class_776 blockRenderDispatcher = new class_776();

        public class_898 method_32166() { return class_310.method_1551().method_1561(); }
        public class_918 method_32168() { return class_310.method_1551().method_1480(); }
        public class_776 method_43337() { return blockRenderDispatcher; }
    }
}
