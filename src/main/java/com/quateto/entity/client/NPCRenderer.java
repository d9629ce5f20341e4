package com.quateto.entity.client;

import com.quateto.entity.NPCEntity;

import io.github.manasmods.tensura.item.tool.SimpleShieldItem;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

/**
 * Draws an NPCEntity through NPCModel and adds two render layers. The armor layer maps named armor
 * bones to the equipped stacks, their equipment slots and the matching parts of the base model.
 * The item layer puts held items on the hand bones, swapping sides when method_5961() is true.
 * preRender stores both held items in fields each frame, and the item layer reads them, so
 * preRender must run before the layers render. The model is also scaled to 95%.
 */
public class NPCRenderer extends GeoEntityRenderer<NPCEntity> {

    /**
     * These strings must match bone names in the NPC geo files exactly. Bones with any other name
     * get no item and no armor.
     */
    private static final String LEFT_HAND = "LeftHand";
    private static final String RIGHT_HAND = "RightHand";

    private static final String LEFT_BOOT = "LeftBootArmor";
    private static final String RIGHT_BOOT = "RightBootArmor";
    private static final String LEFT_ARMOR_LEG = "LeftLegArmor";
    private static final String RIGHT_ARMOR_LEG = "RightLegArmor";
    private static final String CHESTPLATE = "BodyArmor";
    private static final String RIGHT_SLEEVE = "RightArmArmor";
    private static final String LEFT_SLEEVE = "LeftArmArmor";
    private static final String HELMET = "HeadArmor";

    /**
     * These are refreshed in preRender each frame. renderStackForBone compares them by reference
     * to tell which hand a stack came from.
     */
    protected class_1799 mainHandItem;
    protected class_1799 offhandItem;

    public NPCRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new NPCModel());

        this.addRenderLayer(new ItemArmorGeoLayer<>(this) {
            @Nullable
            @Override
            protected class_1799 getArmorItemForBone(GeoBone bone, NPCEntity animatable) {
                // Any bone not listed returns null, so no armor is drawn on it.
                return switch (bone.getName()) {
                    case LEFT_ARMOR_LEG, RIGHT_ARMOR_LEG -> this.leggingsStack;
                    case LEFT_BOOT, RIGHT_BOOT -> this.bootsStack;
                    case CHESTPLATE, RIGHT_SLEEVE, LEFT_SLEEVE -> this.chestplateStack;
                    case HELMET -> this.helmetStack;
                    default -> null;
                };
            }

            @Override
            protected @NotNull class_1304 getEquipmentSlotForBone(GeoBone bone, class_1799 stack, NPCEntity animatable) {
                return switch (bone.getName()) {
                    // Both sleeve cases pick field_6171 when method_5961() is true and field_6173
                    // otherwise, so left and right always resolve to the same slot.
                    case LEFT_BOOT, RIGHT_BOOT -> class_1304.field_6166;
                    case LEFT_ARMOR_LEG, RIGHT_ARMOR_LEG -> class_1304.field_6172;
                    case LEFT_SLEEVE -> (animatable.method_5961())
                            ? class_1304.field_6171 : class_1304.field_6173;
                    case RIGHT_SLEEVE -> (animatable.method_5961())
                            ? class_1304.field_6171 : class_1304.field_6173;
                    case CHESTPLATE -> class_1304.field_6174;
                    case HELMET -> class_1304.field_6169;
                    default -> super.getEquipmentSlotForBone(bone, stack, animatable);
                };
            }

            @Override
            protected @NotNull class_630 getModelPartForBone(GeoBone bone, class_1304 slot, class_1799 stack, NPCEntity animatable,
                                                             class_572<?> baseModel) {
                return switch (bone.getName()) {
                    // Each boot is drawn on the same base-model leg part as the leggings on its
                    // side.
                    case LEFT_ARMOR_LEG, LEFT_BOOT -> baseModel.field_3397;
                    case RIGHT_ARMOR_LEG, RIGHT_BOOT -> baseModel.field_3392;
                    case LEFT_SLEEVE -> baseModel.field_27433;
                    case RIGHT_SLEEVE -> baseModel.field_3401;
                    case HELMET -> baseModel.field_3398;
                    case CHESTPLATE -> baseModel.field_3391;
                    default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
                };
            }
        });

        this.addRenderLayer(new BlockAndItemGeoLayer<>(this) {
            @Nullable
            @Override
            protected class_1799 getStackForBone(GeoBone bone, NPCEntity animatable) {
                // When method_5961() is false, the main-hand item goes on RightHand and the
                // offhand item on LeftHand. When it is true, the two swap.
                return switch (bone.getName()) {
                    case LEFT_HAND -> (animatable.method_5961()) ? mainHandItem : offhandItem;
                    case RIGHT_HAND -> (animatable.method_5961()) ? offhandItem : mainHandItem;
                    default -> null;
                };
            }

            @Override
            protected class_811 getTransformTypeForStack(GeoBone bone, class_1799 stack, NPCEntity animatable) {
                return switch (bone.getName()) {
                    // Only the hand bones receive stacks from getStackForBone, so the field_4315
                    // default applies only if that mapping is extended.
                    case LEFT_HAND, RIGHT_HAND -> class_811.field_4320;
                    default -> class_811.field_4315;
                };
            }

            @Override
            protected void renderStackForBone(class_4587 poseStack, GeoBone bone, class_1799 stack, NPCEntity animatable,
                                              class_4597 bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // Reference equality works because getStackForBone returns these exact field
                // objects. Stacks that are neither field are drawn with no extra transform.
                if (stack == mainHandItem || stack == offhandItem) {
                    // Every held stack is first rotated -90 degrees about field_40714 before any
                    // per-hand adjustment.
                    poseStack.method_22907(class_7833.field_40714.rotationDegrees(-90f));

                    // This branch matches the stack placed on the RightHand bone. Only class_1819
                    // and SimpleShieldItem items are shifted, by (0, 0.125, -0.25).
                    if ((stack == mainHandItem && !animatable.method_5961()) || (stack == offhandItem && animatable.method_5961())) {
                        if (stack.method_7909() instanceof class_1819 || stack.method_7909() instanceof SimpleShieldItem) {
                            poseStack.method_22904(0, .125, -.25);
                        }
                    } else if (
                            (stack == mainHandItem && animatable.method_5961()) || (stack == offhandItem && !animatable.method_5961())
                    ){
                        // The else branch matches the LeftHand stack. The same item kinds are
                        // shifted by (0, 0.125, 0.25) and then turned 180 degrees about
                        // field_40716, so they face the other way.
                        if((stack.method_7909() instanceof class_1819) || (stack.method_7909() instanceof SimpleShieldItem)) {
                            poseStack.method_22904(0, .125, .25);
                            poseStack.method_22907(class_7833.field_40716.rotationDegrees(180f));
                        }
                    }
                }

                // The default layer drawing runs after the transforms above, so the pose stack
                // already holds them.
                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
            }
        });
    }

    @Override
    protected float method_55831(NPCEntity entity) {
        return 0.5f;
    }

    @Override
    public void preRender(class_4587 poseStack, NPCEntity npc, BakedGeoModel model, @Nullable class_4597 bufferSource, @Nullable class_4588 buffer,
                          boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        // Snapshot taken before the layers render, so the item layer sees this NPC's current
        // hands.
        this.mainHandItem = npc.method_6047();
        this.offhandItem = npc.method_6079();
        // A new Matrix4f is built from the current pose matrix, so the stored transform does not
        // change as the pose stack changes later.
        this.entityRenderTranslations = new Matrix4f(poseStack.method_23760().method_23761());

        final float scale = 0.95f;

        // For example, a scaleWidth and scaleHeight of 1.0 render the model at 0.95 in both
        // directions.
        this.scaleModelForRender(this.scaleWidth * scale, this.scaleHeight * scale, poseStack, npc, model, isReRender, partialTick, packedLight,
                packedOverlay);
    }
}
