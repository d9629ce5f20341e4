// Stand-in for SmartBrainLib's ExtendedSensor: runs doTick every scan-rate ticks.
package net.tslat.smartbrainlib.api.core.sensor;

import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4140;

public abstract class ExtendedSensor<E extends class_1309> {
    protected int scanRate = 20;
    private long nextTick;

    public ExtendedSensor<E> setScanRate(int ticks) {
        this.scanRate = ticks;
        return this;
    }

    public abstract List<class_4140<?>> memoriesUsed();

    protected void doTick(class_3218 level, E entity) { }

    public final void tick(class_3218 level, E entity) {
        long time = level.method_8510();
        if (time < this.nextTick) return;
        this.nextTick = time + this.scanRate;
        doTick(level, entity);
    }
}
