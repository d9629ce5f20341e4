// Stand-in for ManasCore's Storage: per-entity data saved into the entity's NBT (see StorageManager).
package io.github.manasmods.manascore.storage.api;

import net.minecraft.class_2487;

public abstract class Storage {
    protected final StorageHolder holder;
    private boolean dirty;

    protected Storage(StorageHolder holder) { this.holder = holder; }

    public abstract void save(class_2487 data);
    public abstract void load(class_2487 data);

    /** Called by StorageManager.tick once per entity tick. */
    public void tick() { }

    public void markDirty() { dirty = true; }
    public boolean isDirty() { return dirty; }
}
