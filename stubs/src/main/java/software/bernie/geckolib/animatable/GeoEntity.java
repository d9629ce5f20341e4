// Stand-in for GeckoLib's GeoEntity: triggers go straight to the entity's own controllers (no network).
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;

public interface GeoEntity extends GeoAnimatable {
    /**
     * Changes controllers on the calling side only; GeckoLib forwards a server-side call to
     * clients.
     */
    default void triggerAnim(String controllerName, String animName) {
        if (controllerName == null) {
            for (AnimationController<?> c : getAnimatableInstanceCache().getManager().getAnimationControllers().values())
                if (c.tryTriggerAnimation(animName)) return;
            return;
        }
        AnimationController<?> c = getAnimatableInstanceCache().getManager().getAnimationControllers().get(controllerName);
        if (c != null) c.tryTriggerAnimation(animName);
    }

    /** Stops the triggered animation of the controller (any animation when anim is null). */
    default void stopTriggeredAnim(String controllerName, RawAnimation anim) {
        for (AnimationController<?> c : getAnimatableInstanceCache().getManager().getAnimationControllers().values())
            if ((controllerName == null || controllerName.equals(c.getName())) && c.getTriggeredAnimation() != null
                    && (anim == null || anim.equals(c.getTriggeredAnimation()))) c.stop();
    }

    default void stopTriggeredAnim(String controllerName, String animName) {
        for (AnimationController<?> c : getAnimatableInstanceCache().getManager().getAnimationControllers().values())
            if ((controllerName == null || controllerName.equals(c.getName())) && c.getTriggeredAnimation() != null
                    && (animName == null || animName.equals(c.getTriggeredAnimationName()))) c.stop();
    }
}
