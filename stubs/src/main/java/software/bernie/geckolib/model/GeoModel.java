// Stand-in for GeckoLib's GeoModel: the resources of a model and its custom-animation hook (no model is baked here).
package software.bernie.geckolib.model;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationProcessor;
import software.bernie.geckolib.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final AnimationProcessor processor = new AnimationProcessor();

    public abstract class_2960 getModelResource(T animatable);
    public abstract class_2960 getTextureResource(T animatable);
    public abstract class_2960 getAnimationResource(T animatable);

    public class_1921 getRenderType(T animatable, class_2960 texture) { return new class_1921("entity_cutout_no_cull:" + texture); }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) { }

    public AnimationProcessor getAnimationProcessor() { return processor; }
}
