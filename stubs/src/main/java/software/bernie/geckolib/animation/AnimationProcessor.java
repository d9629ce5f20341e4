// Stand-in for GeckoLib's AnimationProcessor: the named bones of the active model (none unless registered) and the QueuedAnimation record.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.cache.object.GeoBone;

public class AnimationProcessor {
    private final Map<String, GeoBone> bones = new HashMap<>();

    public void registerBone(GeoBone bone) { this.bones.put(bone.getName(), bone); }

    /** The bone with that name, or null. */
    public GeoBone getBone(String boneName) { return this.bones.get(boneName); }

    public record QueuedAnimation(Animation animation, Animation.LoopType loopType) { }
}
