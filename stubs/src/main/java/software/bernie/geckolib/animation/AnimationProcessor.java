// Stand-in for GeckoLib's AnimationProcessor: only its QueuedAnimation record is used.
package software.bernie.geckolib.animation;

public class AnimationProcessor {
    public record QueuedAnimation(Animation animation, Animation.LoopType loopType) { }
}
