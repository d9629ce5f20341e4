// Stand-in for Minecraft's world.inventory.AbstractContainerMenu (class_1703): slots of an open menu.
package net.minecraft;

import java.util.*;

public class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();

    protected class_1735 method_7621(class_1735 slot) { field_7761.add(slot); return slot; }
    public class_1735 method_7611(int index) { return field_7761.get(index); }
    /** Sends changed slots to listeners; there are none here. */
    public void method_7623() { }
}
