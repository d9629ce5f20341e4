// Stand-in for Minecraft's world.level.block.state.BlockBehaviour (class_4970): minimal blocks and block states.
package net.minecraft;

public class class_4970 implements class_7695 {
    public static class class_4971 extends class_2688 {
        private final class_2248 block;
        protected class_4971(class_2248 block) { this.block = block; }
        /**
         * True only for plain air here; the game also counts cave air and void air.
         */
        public boolean method_26215() { return block == class_2246.field_10124; }
        public class_2464 method_26217() { return method_26215() ? class_2464.field_11455 : class_2464.field_11458; }
        public long method_26190(class_2338 pos) {
            long l = (long) (pos.method_10263() * 3129871) ^ (long) pos.method_10260() * 116129781L ^ (long) pos.method_10264();
            l = l * l * 42317861L + l * 11L;
            return l >> 16;
        }
        public class_2248 method_26204() { return block; }
    }
}
