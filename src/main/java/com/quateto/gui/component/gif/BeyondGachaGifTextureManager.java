/*
 * Keeps one lazily built GifTexture per location. Builders are registered up front, and get builds
 * and caches a texture the first time it is asked for one. init hooks tickAll onto the client
 * pre-tick event so that every cached texture advances. clear closes the cached textures but keeps
 * the builders, so a later get rebuilds.
 */
package com.quateto.gui.component.gif;

import dev.architectury.event.events.client.ClientTickEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

public class BeyondGachaGifTextureManager {
	private static final Map<class_2960, BeyondGachaGifs.GifBuilder> BUILDERS = new HashMap<>();
	private static final Map<class_2960, GifTexture> CACHE = new HashMap<>();

	@NotNull
	protected static GifTexture get(final class_2960 gifLocation) {
		GifTexture texture = CACHE.get(gifLocation);
		if (texture == null) {
			// Precondition: the location was registered, because BUILDERS.get has no fallback.
			texture = BUILDERS.get(gifLocation).build();
			CACHE.put(gifLocation, texture);
		}
		return texture;
	}

	public static boolean has(final class_2960 gifLocation) {
		if (CACHE.containsKey(gifLocation)) return true;
		return BUILDERS.containsKey(gifLocation);
	}

	public static void register(final BeyondGachaGifs.GifBuilder builder) {
		// The first registration wins, and a later builder for the same location is ignored.
		BUILDERS.putIfAbsent(builder.location, builder);
	}

	public static void init() {
		ClientTickEvent.CLIENT_PRE.register((ClientTickEvent.Client) client -> tickAll());
	}

	public static void tickAll() {
		// A copy is iterated so that a tick callback which builds a new texture can add to CACHE
		// during the loop.
		for (final GifTexture texture : new ArrayList<>(CACHE.values())) {
			texture.tick();
		}
	}

	public static void clear() {
		for (final GifTexture texture : CACHE.values()) {
			texture.close();
		}
		CACHE.clear();
	}

}
