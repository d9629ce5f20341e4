// Stand-in for Minecraft's nbt.NbtUtils (class_2512): block states to and from NBT ({Name:"ns:block"}, default state).
package net.minecraft;

public class class_2512 {
    public static class_2680 method_10681(class_7871<class_2248> blocks, class_2487 tag) {
        // Null for missing or unknown names; the game returns air and reads Properties too.
        if (!tag.method_10573("Name", class_2520.TAG_STRING)) return null;
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, class_2960.method_60654(tag.method_10558("Name")));
        return blocks.get(key).map(h -> h.comp_349().method_9564()).orElse(null);
    }

    public static class_2487 method_10686(class_2680 state) {
        class_2487 tag = new class_2487();
        class_2960 id = class_7923.getOrCreate(class_7924.field_41254).method_10221(state.method_26204());
        if (id != null) tag.method_10582("Name", id.toString());
        return tag;
    }
}
