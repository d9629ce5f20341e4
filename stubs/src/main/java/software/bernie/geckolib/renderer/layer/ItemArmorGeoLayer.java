// Stand-in for GeckoLib's ItemArmorGeoLayer: chooses the armour stack, slot and vanilla model part per bone (plain rendering).
package software.bernie.geckolib.renderer.layer;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_572;
import net.minecraft.class_630;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ItemArmorGeoLayer<T extends class_1309 & GeoAnimatable> extends GeoRenderLayer<T> {
    /**
     * Never filled here; GeckoLib's layer sets these from the entity's equipment before rendering.
     */
    protected class_1799 mainHandStack, offhandStack, helmetStack, chestplateStack, leggingsStack, bootsStack;

    public ItemArmorGeoLayer(GeoEntityRenderer<T> renderer) { super(renderer); }

    protected class_1799 getArmorItemForBone(GeoBone bone, T animatable) { return null; }
    protected class_1304 getEquipmentSlotForBone(GeoBone bone, class_1799 stack, T animatable) { return class_1304.field_6174; }
    protected class_630 getModelPartForBone(GeoBone bone, class_1304 slot, class_1799 stack, T animatable, class_572<?> baseModel) { return baseModel.field_3391; }
}
