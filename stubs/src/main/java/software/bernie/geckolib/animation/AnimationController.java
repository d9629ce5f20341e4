// Stand-in for GeckoLib's AnimationController.
package software.bernie.geckolib.animation;

public class AnimationController<T> {
    public static class AnimationStateHandler<T> { }
    public static class State { }
}
