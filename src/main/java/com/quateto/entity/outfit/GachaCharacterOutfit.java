/*
 * Mutable description of one cosmetic outfit for a hero, identified by the hero's id plus an
 * outfit name. The constructor fills in a default outfit: name "default", COMMON rarity, cost
 * 2600, unlocked, and model, texture and animation paths derived from the hero id's path. The
 * chaining setters then let callers override any of these values. Each rarity carries a font
 * identifier for display.
 */
package com.quateto.entity.outfit;

import net.minecraft.class_2960;

public class GachaCharacterOutfit {
	private final class_2960 heroId;
	private String name;
	private OutfitRarity rarity;
	private int cost;
	private boolean locked;
	private class_2960 texture;
	private class_2960 model;
	private class_2960 animationFile;

	public GachaCharacterOutfit(class_2960 heroId) {
		this.heroId = heroId;
		this.setName("default");
		this.setRarity(OutfitRarity.COMMON);
		this.setCost(2600);
		this.setLocked(false);
		// Only the hero id's path is used and the namespace is fixed; for example, a path of
		// "hero" yields textures/entity/hero/hero.png, geo/entity/hero.geo.json and
		// animations/entity/hero.animation.json under beyond_gacha_c.
		this.setModel(getDefaultModel(heroId.method_12832()));
		this.setTexture(getDefaultTexture(heroId.method_12832()));
		this.setAnimationFile(getDefaultAnimFile(heroId.method_12832()));
	}

	public class_2960 getHeroId() { return this.heroId; }
	public String getName() { return this.name; }
	/**
	 * Joins the full hero id and the outfit name with a colon, giving the form
	 * namespace:path:name; since heroId is final, only a name change alters it.
	 */
	public String getFullName() { return this.heroId.toString() + ":" + this.name; }
	public OutfitRarity getRarity() { return this.rarity; }
	public int getCost() { return this.cost; }
	public boolean isLocked() { return this.locked; }
	public class_2960 getTexture() { return this.texture; }
	public class_2960 getModel() { return this.model; }
	public class_2960 getAnimationFile() { return this.animationFile; }

	/**
	 * Each setter returns this, so registration code can chain overrides onto the constructor's
	 * defaults.
	 */
	public GachaCharacterOutfit setName(String name) { this.name = name; return this; }
	public GachaCharacterOutfit setRarity(OutfitRarity rarity) { this.rarity = rarity; return this; }
	public GachaCharacterOutfit setCost(int cost) { this.cost = cost; return this; }
	public GachaCharacterOutfit setLocked(boolean locked) { this.locked = locked; return this; }
	public GachaCharacterOutfit setTexture(class_2960 texture) { this.texture = texture; return this; }
	public GachaCharacterOutfit setModel(class_2960 model) { this.model = model; return this; }
	public GachaCharacterOutfit setAnimationFile(class_2960 animationFile) { this.animationFile = animationFile; return this; }

	private static class_2960 getDefaultTexture(String name) {
		return class_2960.method_60655(
				"beyond_gacha_c",
				String.format("textures/entity/%s/%s.png", name, name)
		);
	}

	private static class_2960 getDefaultModel(String name) {
		return class_2960.method_60655(
				"beyond_gacha_c",
				String.format("geo/entity/%s.geo.json", name)
		);
	}

	private static class_2960 getDefaultAnimFile(String name) {
		return class_2960.method_60655(
				"beyond_gacha_c",
				String.format("animations/entity/%s.animation.json", name)
		);
	}

	/**
	 * Each rarity is bound to a font id in the beyond_gacha_c namespace, fixed when the enum is
	 * initialized.
	 */
	public enum OutfitRarity {
		COMMON(font("tensura_blue")),
		RARE(font("tensura_purple")),
		LEGENDARY(font("tensura_golden"));

		private final class_2960 font;

		OutfitRarity(class_2960 font) {
			this.font = font;
		}

		public class_2960 getFont() { return this.font; }

		private static class_2960 font(String name) {
			return class_2960.method_60655(
					"beyond_gacha_c",
					name
			);
		}
	}
}
