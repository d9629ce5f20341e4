// Stand-in for SmartBrainLib's MemoryTest: a list of (memory, required status) pairs.
package net.tslat.smartbrainlib.object;

import com.mojang.datafixers.util.Pair;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.class_4140;
import net.minecraft.class_4141;

public class MemoryTest extends ObjectArrayList<Pair<class_4140<?>, class_4141>> {
    private MemoryTest(int size) { super(size); }

    public static MemoryTest builder(int expectedSize) { return new MemoryTest(expectedSize); }

    public MemoryTest hasMemory(class_4140<?> memory) { return add(memory, class_4141.field_18456); }
    public MemoryTest noMemory(class_4140<?> memory) { return add(memory, class_4141.field_18457); }
    public MemoryTest usesMemory(class_4140<?> memory) { return add(memory, class_4141.field_18458); }

    private MemoryTest add(class_4140<?> memory, class_4141 status) {
        add(Pair.of(memory, status));
        return this;
    }
}
