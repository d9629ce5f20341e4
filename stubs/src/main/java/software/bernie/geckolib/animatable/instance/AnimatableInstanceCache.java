// Stand-in for GeckoLib's AnimatableInstanceCache: one AnimatableManager per animatable, built on first use.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;

public class AnimatableInstanceCache {
    protected final GeoAnimatable animatable;
    private AnimatableManager<?> manager;

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
        return (AnimatableManager<T>) getManager();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public AnimatableManager<?> getManager() {
        if (this.manager == null) this.manager = new AnimatableManager(this.animatable);
        return this.manager;
    }
}
