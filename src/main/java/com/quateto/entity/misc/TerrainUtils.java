/*
 * Server-side helper that throws up a fan of falling blocks along an arc in front of a living
 * entity, copying the ground block found at each point. The arc's centre is vec blocks ahead of
 * the body, and its points lie distance blocks further out, spaced evenly over spreadarc × π
 * radians. The number of points is the arc length rounded up. At each point the code scans
 * downward up to maxdepth blocks for a model-rendered block, spawns a FallingBlockEntity with that
 * state one block above the start level, and gives it random velocity scaled by the three
 * multipliers.
 */
package com.quateto.entity.misc;

import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2680;
import net.minecraft.class_3532;

public class TerrainUtils {
	public static void doTerrainDamage(class_1309 entity, float spreadarc, int distance, float xmultiplier, float ymultiplier, float zmultiplier, float vec, int maxdepth, int blockDuration){
		if (!entity.method_37908().field_9236) {
			double bodyRotRad = Math.toRadians(entity.field_6283);
			double cosBodyRot = Math.cos(bodyRotRad);
			double sinBodyRot = Math.sin(bodyRotRad);
			// Adding a quarter turn gives the direction (−sin, cos), the same forward direction
			// used for the offset, so the arc is centred in front of the body.
			double facingAngle = bodyRotRad + Math.PI / 2;

			double commonOffsetX = vec * -sinBodyRot;
			double commonOffsetZ = vec * cosBodyRot;
			double baseX = entity.method_23317() + commonOffsetX;
			double baseZ = entity.method_23321() + commonOffsetZ;
			// The start level is the block just below the bottom of the hitbox.
			int hitY = class_3532.method_15357(entity.method_5829().field_1322 - 0.5D);

			double spread = Math.PI * spreadarc;
			// The arc length in blocks sets the point count; for example, distance 4 and spreadarc
			// 0.5 give a spread of π/2 and ceil(6.28) = 7 points, while zero distance or zero
			// spread gives none.
			int arcLen = class_3532.method_15384(distance * spread);

			for (int i = 0; i < arcLen; ++i) {
				// A single point gets ratio 0.5, which places it straight ahead instead of at the
				// arc's edge; with 7 points, theta runs from facing − π/4 to facing + π/4 in
				// sixths.
				double thetaRatio = arcLen > 1 ? (double)i / (arcLen - 1) : 0.5D;
				double theta = (thetaRatio - 0.5D) * spread + facingAngle;

				double vx = Math.cos(theta);
				double vz = Math.sin(theta);
				double px = baseX + vx * distance;
				double pz = baseZ + vz * distance;

				int hitX = class_3532.method_15357(px);
				int hitZ = class_3532.method_15357(pz);

				class_2338 pos = new class_2338(hitX, hitY, hitZ);
				class_2680 block = entity.method_37908().method_8320(pos);

				// Search downwards for a block that renders as a model
				int depthCount = 0;
				// Blocks that don't render as a model, such as air, are stepped through, with at
				// most maxdepth steps.
				while (depthCount < maxdepth && block.method_26217() != class_2464.field_11458) {
					pos = pos.method_10074();
					block = entity.method_37908().method_8320(pos);
					++depthCount;
				}

				// If the scan ends without finding a model block, air is used as the state.
				if (block.method_26217() != class_2464.field_11458) {
					block = class_2246.field_10124.method_9564();
				}

				// The spawn height uses the start level, not the depth where the state was found,
				// so every block appears at the same height.
				FallingBlockEntity fallingBlockEntity = new FallingBlockEntity(entity.method_37908(), hitX + 0.5D, hitY + 1.0D, hitZ + 0.5D, block, blockDuration, 3.0F, 4.0F);
				// Horizontal speeds are Gaussian noise times the multipliers, and the vertical
				// speed adds a fixed upward base of 0.2.
				fallingBlockEntity.method_5762(entity.method_59922().method_43059() * xmultiplier, 0.2D + entity.method_59922().method_43059() * ymultiplier, entity.method_59922().method_43059() * zmultiplier);
				entity.method_37908().method_8649(fallingBlockEntity);
			}
		}
	}
}
