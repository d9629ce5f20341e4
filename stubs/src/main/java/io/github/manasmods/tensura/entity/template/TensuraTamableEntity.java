// Stand-in for Tensura's TensuraTamableEntity: a tamable subordinate with follow/wander/stay commands and targeting rules.
package io.github.manasmods.tensura.entity.template;

import io.github.manasmods.tensura.entity.template.subclass.ISubordinate;
import io.github.manasmods.tensura.util.SubordinateHelper;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_4140;
import net.minecraft.class_5354;
import net.tslat.smartbrainlib.util.BrainUtils;

public abstract class TensuraTamableEntity extends class_1321 implements ISubordinate, class_5354 {
    public static final int FOLLOW = 0, WANDER = 1, STAY = 2;
    protected int commandState = FOLLOW;
    private int angerTime;
    private UUID angerTarget;

    protected TensuraTamableEntity(class_1299<? extends TensuraTamableEntity> type, class_1937 level) {
        super(type, level);
    }

    @Override public int method_29507() { return this.angerTime; }
    @Override public void method_29514(int ticks) { this.angerTime = ticks; }
    @Override public UUID method_29508() { return this.angerTarget; }
    @Override public void method_29513(UUID target) { this.angerTarget = target; }
    @Override public void method_29509() { this.angerTime = 400 + this.field_5974.method_43048(380); }

    /** Getting a target makes the entity angry (20-39 s); anger counts down while it has no living target. */
    @Override
    public void method_5980(class_1309 target) {
        super.method_5980(target);
        if (target != null) {
            if (this.angerTime <= 0) this.method_29509();
            this.angerTarget = target.method_5667();
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1309 target = this.method_5968();
        if (this.angerTime > 0 && (target == null || !target.method_5805())) this.angerTime--;
    }

    public int getCommandState() { return this.commandState; }
    public boolean isWandering() { return this.commandState == WANDER; }
    public boolean isFollowing() { return this.method_6181() && this.commandState == FOLLOW; }

    /** Follow -> wander -> stay -> follow; stay orders the entity to sit. Tells the player the new command. */
    public void cycleCommands(class_1308 ent, class_1657 player) {
        this.commandState = (this.commandState + 1) % 3;
        this.method_24346(this.commandState == STAY);
        this.method_6179(this.commandState == STAY);
        String key = switch (this.commandState) { case WANDER -> "wander"; case STAY -> "stay"; default -> "follow"; };
        player.method_7353(class_2561.method_43469("tensura.message.pet." + key, new Object[]{ent.method_5476()}), true);
    }

    public void clearTarget() {
        this.method_5980(null);
        BrainUtils.clearMemory(this, class_4140.field_22355);
    }

    public boolean shouldHeal() {
        return this.method_6032() < this.method_6063() * 0.5F;
    }

    public void setSleeping(boolean sleeping) {
        if (sleeping && !this.method_6113()) this.method_18403(this.method_24515());
        else if (!sleeping && this.method_6113()) this.method_18400();
    }

    @Override
    public boolean shouldTarget(class_1308 owner, class_1309 target, Predicate<class_1309> exclude) {
        if (target == null || target == owner || !target.method_5805() || exclude.test(target)) return false;
        if (SubordinateHelper.isAlly(owner, target)) return false;
        return !(owner instanceof class_1321 tamable && tamable.method_6171(target));
    }

    @Override
    public boolean shouldStopTarget(class_1308 owner, class_1309 target) {
        return target == null || !target.method_5805() || SubordinateHelper.isAlly(owner, target);
    }

    @Override
    protected void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10569("CommandState", this.commandState);
    }

    @Override
    protected void method_5749(class_2487 tag) {
        super.method_5749(tag);
        this.commandState = tag.method_10550("CommandState");
        this.method_24346(this.commandState == STAY);
    }
}
