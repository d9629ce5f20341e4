// Stand-in for GeckoLib's GeoEntity: triggers go straight to the entity's own controllers (no network).
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.animation.AnimationController;

public interface GeoEntity extends GeoAnimatable {
    default void triggerAnim(String controllerName, String animName) {
        if (controllerName == null) {
            for (AnimationController<?> c : getAnimatableInstanceCache().getManager().getAnimationControllers().values())
                if (c.tryTriggerAnimation(animName)) return;
            return;
        }
        AnimationController<?> c = getAnimatableInstanceCache().getManager().getAnimationControllers().get(controllerName);
        if (c != null) c.tryTriggerAnimation(animName);
    }

    default void stopTriggeredAnim(String controllerName, String animName) {
        for (AnimationController<?> c : getAnimatableInstanceCache().getManager().getAnimationControllers().values())
            if ((controllerName == null || controllerName.equals(c.getName())) && c.getTriggeredAnimation() != null
                    && (animName == null || animName.equals(c.getTriggeredAnimationName()))) c.stop();
    }
}
