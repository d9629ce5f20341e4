// Stand-in for GeckoLib's AnimationController: remembers its current and triggered animation; process() runs the state handler.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    protected final int transitionLength;
    protected final AnimationStateHandler<T> stateHandler;
    protected final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    protected RawAnimation triggeredAnimation;
    protected String triggeredAnimationName;
    protected RawAnimation currentRawAnimation;
    protected AnimationProcessor.QueuedAnimation currentAnimation;
    protected State animationState = State.STOPPED;
    /**
     * Nothing here ever sets this true, so no animation ends by itself; GeckoLib marks a
     * non-looping animation finished once it plays out.
     */
    protected boolean animationFinished;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        this.triggerableAnimations.put(name, animation);
        return this;
    }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation anim = this.triggerableAnimations.get(animName);
        if (anim == null) return false;
        this.triggeredAnimation = anim;
        this.triggeredAnimationName = animName;
        startAnimation(anim);
        return true;
    }

    public String getName() { return this.name; }
    public T getAnimatable() { return this.animatable; }
    public int getTransitionLength() { return this.transitionLength; }
    public RawAnimation getTriggeredAnimation() { return this.triggeredAnimation; }
    public String getTriggeredAnimationName() { return this.triggeredAnimationName; }
    public RawAnimation getCurrentRawAnimation() { return this.currentRawAnimation; }
    public AnimationProcessor.QueuedAnimation getCurrentAnimation() { return this.currentAnimation; }
    public State getAnimationState() { return this.animationState; }
    public boolean hasAnimationFinished() { return this.animationFinished; }

    public boolean isPlayingTriggeredAnimation() {
        return this.triggeredAnimation != null && this.animationState != State.STOPPED;
    }

    public void setAnimation(RawAnimation animation) {
        if (animation == null || animation.getAnimationStages().isEmpty()) {
            stop();
        } else if (!animation.equals(this.currentRawAnimation) || this.animationState == State.STOPPED) {
            startAnimation(animation);
        }
    }

    private void startAnimation(RawAnimation animation) {
        RawAnimation.Stage first = animation.getAnimationStages().isEmpty() ? null : animation.getAnimationStages().get(0);
        this.currentRawAnimation = animation;
        // Only the first stage is queued, so later stages of a chained RawAnimation never play;
        // GeckoLib plays the stages in order.
        this.currentAnimation = first == null ? null : new AnimationProcessor.QueuedAnimation(new Animation(first.animationName(), -1, first.loopType()), first.loopType());
        this.animationFinished = false;
        this.animationState = State.RUNNING;
    }

    public void stop() {
        this.triggeredAnimation = null;
        this.triggeredAnimationName = null;
        this.currentRawAnimation = null;
        this.currentAnimation = null;
        this.animationState = State.STOPPED;
    }

    /** One animation pass: a triggered animation plays on; otherwise the state handler decides. */
    public PlayState process(AnimationState<T> state) {
        // A triggered animation holds until stop() is called; GeckoLib clears it when it finishes
        // and hands back to the state handler.
        if (isPlayingTriggeredAnimation()) return PlayState.CONTINUE;
        PlayState result = this.stateHandler.handle(state.withController(this));
        if (result == PlayState.STOP) stop();
        return result;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    public enum State { RUNNING, TRANSITIONING, PAUSED, STOPPED }
}
