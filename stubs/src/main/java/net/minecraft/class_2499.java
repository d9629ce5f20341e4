// Stand-in for Minecraft's nbt.ListTag (class_2499): a list of tags that all have the same type.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends class_2483<class_2520> {
    private final List<class_2520> list = new ArrayList<>();
    private byte type = TAG_END;

    @Override public byte getId() { return TAG_LIST; }
    @Override public byte getElementType() { return list.isEmpty() ? TAG_END : type; }
    @Override public int size() { return list.size(); }
    @Override public class_2520 get(int i) { return list.get(i); }

    private void check(class_2520 tag) {
        if (tag.getId() == TAG_END) throw new UnsupportedOperationException("Can't add an end tag to a list");
        if (!list.isEmpty() && tag.getId() != type)
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
        type = tag.getId();
    }

    @Override public class_2520 set(int i, class_2520 tag) { check(tag); return list.set(i, tag); }
    @Override public void add(int i, class_2520 tag) { check(tag); list.add(i, tag); }
    @Override public class_2520 remove(int i) { return list.remove(i); }

    @Override public class_2499 copy() {
        class_2499 copy = new class_2499();
        for (class_2520 t : list) copy.add(t.copy());
        return copy;
    }

    @Override public void write(DataOutput out) throws IOException {
        out.writeByte(getElementType());
        out.writeInt(list.size());
        for (class_2520 t : list) t.write(out);
    }

    @Override public String toString() { return list.toString().replace(", ", ","); }
    @Override public boolean equals(Object o) { return o instanceof class_2499 l && l.list.equals(list); }
    @Override public int hashCode() { return list.hashCode(); }
}
