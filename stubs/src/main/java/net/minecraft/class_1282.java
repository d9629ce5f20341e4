// Stand-in for Minecraft's world.damagesource.DamageSource (class_1282): type, direct and causing entity, plus Tensura's extras.
package net.minecraft;

public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 directEntity, causingEntity;
    private final class_243 damageSourcePosition;
    private double barrierBypassLevel;
    private boolean dodgeBypass;
    private Object element;

    public class_1282(class_6880<class_8110> type, class_1297 directEntity, class_1297 causingEntity, class_243 pos) {
        this.type = type; this.directEntity = directEntity; this.causingEntity = causingEntity; this.damageSourcePosition = pos;
    }
    public class_1282(class_6880<class_8110> type, class_1297 directEntity, class_1297 causingEntity) { this(type, directEntity, causingEntity, null); }
    public class_1282(class_6880<class_8110> type, class_1297 entity) { this(type, entity, entity); }
    public class_1282(class_6880<class_8110> type) { this(type, null, null); }

    public class_1297 method_5529() { return causingEntity; }
    public class_1297 method_5526() { return directEntity; } // getDirectEntity
    public class_6880<class_8110> method_48793() { return type; } // typeHolder
    public class_8110 method_48792() { return type.comp_349(); } // type
    public String method_5525() { return type.comp_349().msgId(); } // getMsgId
    public boolean method_48789(class_6862 tag) { return type.method_40220(tag); }
    public boolean method_49708(class_5321 key) { return type.method_40225(key); }
    public class_243 method_5510() { return damageSourcePosition != null ? damageSourcePosition : directEntity != null ? directEntity.method_19538() : null; } // getSourcePosition

    // Tensura's DamageSource mixin
    public double tensura$getBarrierBypassLevel() { return barrierBypassLevel; }
    public class_1282 tensura$setBarrierBypassLevel(double level) { this.barrierBypassLevel = level; return this; }
    public class_1282 tensura$setDodgeBypass() { this.dodgeBypass = true; return this; }
    public boolean tensura$isDodgeBypass() { return dodgeBypass; }
    public class_1282 tensura$setElement(Object element) { this.element = element; return this; }
    public Object tensura$getElement() { return element; }

    @Override public String toString() { return "DamageSource (" + method_5525() + ")"; }
}
