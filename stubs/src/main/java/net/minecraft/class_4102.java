// Stand-in for Minecraft's world.entity.ai.behavior.EntityTracker (class_4102): tracks an entity's position.
package net.minecraft;

public class class_4102 implements class_4115 {
    private final class_1297 entity;
    private final boolean trackEyeHeight;
    public class_4102(class_1297 entity, boolean trackEyeHeight) { this.entity = entity; this.trackEyeHeight = trackEyeHeight; }
    public class_1297 method_35066() { return entity; }
    public class_243 method_18991() { return trackEyeHeight ? entity.method_19538().method_1031(0, entity.method_5751(), 0) : entity.method_19538(); }
    public class_2338 method_18989() { return entity.method_24515(); }
    /**
     * Checks line of sight here; the game instead looks the target up in the viewer's remembered
     * nearest visible entities.
     */
    public boolean method_18990(class_1309 viewer) { return entity instanceof class_1309 l ? l.method_5805() && viewer.method_6057(l) : true; }
    @Override public String toString() { return "EntityTracker for " + entity; }
}
