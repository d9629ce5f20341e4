// Stand-in for GeckoLib's EntityModelData: per-render entity data handed to models.
package software.bernie.geckolib.model.data;

public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {
}
