// Stand-in for GeckoLib's AnimatableManager: the named controllers an animatable registered.
package software.bernie.geckolib.animation;

import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    public AnimatableManager(GeoAnimatable animatable) {
        animatable.registerControllers(new ControllerRegistrar(this));
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return this.controllers;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void addController(AnimationController controller) {
        this.controllers.put(controller.getName(), controller);
    }

    /**
     * A null controllerName finds no controller here; GeckoLib's manager then tries each
     * controller until one triggers.
     */
    public void tryTriggerAnimation(String controllerName, String animName) {
        AnimationController<T> c = this.controllers.get(controllerName);
        if (c != null) c.tryTriggerAnimation(animName);
    }

    public static class ControllerRegistrar {
        private final AnimatableManager<?> manager;

        public ControllerRegistrar(AnimatableManager<?> manager) {
            this.manager = manager;
        }

        public ControllerRegistrar add(AnimationController<?>... controllers) {
            for (AnimationController<?> c : controllers) this.manager.addController(c);
            return this;
        }
    }
}
