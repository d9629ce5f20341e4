/*
 * Static in-memory store of outfits grouped by hero id and kept in registration order. register
 * appends to the hero's list, creating the list on first use, and the lookups read those lists.
 * Nothing is ever removed, and registering the same name twice keeps both entries.
 */
package com.quateto.entity.outfit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

public class GachaCharacterOutfitRegistry {
	private static final Map<class_2960, List<GachaCharacterOutfit>> outfits;

	static {
		outfits = new HashMap<>();
	}

	public static void register(GachaCharacterOutfit outfit) {
		List<GachaCharacterOutfit> charOutfits = outfits.computeIfAbsent(outfit.getHeroId(), r -> new ArrayList<>());
		charOutfits.add(outfit);
	}

	public static List<GachaCharacterOutfit> getOutfitsForCharacter(class_2960 heroId) {
		// An unknown hero gets a new empty list that is not stored, so adding to it registers
		// nothing; a known hero gets the stored list itself.
		return outfits.getOrDefault(heroId, new ArrayList<>());
	}

	public static GachaCharacterOutfit getOutfit(class_2960 heroId, String name) {
		List<GachaCharacterOutfit> charOutfits = outfits.getOrDefault(heroId, new ArrayList<>());
		// A linear scan returns the first outfit with a matching name, so an earlier duplicate
		// hides later ones; the method returns null when nothing matches.
		for (GachaCharacterOutfit outfit : charOutfits) {
			if (outfit.getName().equals(name)) return outfit;
		}
		return null;
	}
}
