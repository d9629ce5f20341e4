/*
 * Client renderer that draws the projectile as an item model rather than a textured entity model,
 * turned to its flight direction and drawn at double size. Each frame it blends yaw and pitch
 * between the previous and current tick, then applies them and a uniform scale inside a pushed
 * pose. It renders a lazily created item stack and pops the pose before handing off to the parent
 * render.
 */
package com.quateto.entity.misc;

import com.quateto.registry.item.BeyondGachaItems;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_897;
import net.minecraft.class_918;

public class GeldUltimateProjectileRenderer extends class_897<GeldUltimateProjectile> {
    /**
     * Fetched from the running client when the renderer is built.
     */
    private final class_918 itemRenderer = class_310.method_1551().method_1480();
    /**
     * Created on the first render and reused for every later projectile drawn by this renderer.
     */
    private class_1799 cachedProjectileItem;

    public GeldUltimateProjectileRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3931(GeldUltimateProjectile entity) {
        return null;
    }

    private class_1799 getProjectileItem() {
        if (this.cachedProjectileItem == null) {
            this.cachedProjectileItem = new class_1799(BeyondGachaItems.GELD_ULTIMATE_PROJECTILE.get());
        }
        return this.cachedProjectileItem;
    }

    @Override
    public void method_3936(GeldUltimateProjectile entity, float entityYaw, float partialTicks, 
                      class_4587 poseStack, class_4597 buffer, int packedLight) {
        // The push and matching pop keep this rotation and scale away from the parent render and
        // from anything drawn afterwards.
        poseStack.method_22903();
        
        // Apply rotation for flying direction
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(
            class_3532.method_16439(partialTicks, entity.field_5982, entity.method_36454()) - 90.0F));
        // Yaw is blended by partialTicks from last tick's value and offset by −90 degrees about
        // the vertical axis, then pitch is applied about the Z axis. Because the entity copies its
        // current angles into the previous ones on every homing tick, the blend normally equals
        // the current angle.
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(
            class_3532.method_16439(partialTicks, entity.field_6004, entity.method_36455())));
        
        // Scale up the projectile model
        float scale = 2.0F;
        poseStack.method_22905(scale, scale, scale);
        
        // Render the projectile item
        this.itemRenderer.method_23178(
            getProjectileItem(),
            class_811.field_4319,
            packedLight,
            class_4608.field_21444,
            poseStack,
            buffer,
            entity.method_37908(),
            entity.method_5628());
        
        poseStack.method_22909();
        // Called after the pop, so whatever the parent draws uses the untransformed pose.
        super.method_3936(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
