// Stand-in for GeckoLib's AnimationState.
package software.bernie.geckolib.animation;

public class AnimationState<T> {
}
