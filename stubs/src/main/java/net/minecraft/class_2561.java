// Stand-in for Minecraft's network.chat.Component (class_2561): literal or translatable text with a style and appended siblings.
package net.minecraft;

import java.util.List;

public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String text) { return new class_5250(text, null, null); }
    static class_5250 method_43473() { return new class_5250("", null, null); }
    /** Translated through the mod's lang/en_us.json; an unknown key shows as the key. */
    static class_5250 method_43471(String key) { return new class_5250(null, key, new Object[0]); }
    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); }

    class_2583 getStyle();

    List<class_2561> getSiblings();

    default class_5481 method_30937() { return class_5481.method_30747(getString(), getStyle()); }
}
