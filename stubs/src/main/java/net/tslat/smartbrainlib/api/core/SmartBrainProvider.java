// Stand-in for SmartBrainLib's SmartBrainProvider: the Brain.Provider an SBL entity returns; it makes a SmartBrain.
package net.tslat.smartbrainlib.api.core;

import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_4095;
import net.tslat.smartbrainlib.api.SmartBrainOwner;

public class SmartBrainProvider<E extends class_1309 & SmartBrainOwner<E>> extends class_4095.class_5303<E> {
    private final E owner;
    private final boolean saveMemories;

    public SmartBrainProvider(E owner) { this(owner, false); }

    public SmartBrainProvider(E owner, boolean saveMemories) {
        super(List.of());
        this.owner = owner;
        this.saveMemories = saveMemories;
    }

    /**
     * Only stored; no memories are registered or saved here, unlike SmartBrainLib.
     */
    public boolean saveMemories() { return this.saveMemories; }

    @Override
    public class_4095<E> method_28335() { return new SmartBrain<>(this.owner); }
}
