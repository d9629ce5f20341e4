/*
 * Runs the client setup in a fixed order when Fabric starts the client: key mappings first, then
 * GIF registration and loading, then the entity renderers.
 */
package com.quateto.fabric;

import com.quateto.gui.component.gif.BeyondGachaGifTextureManager;
import com.quateto.gui.component.gif.BeyondGachaGifs;
import com.quateto.registry.entity.BeyondGachaEntityClientRegistries;
import com.quateto.registry.keys.BeyondGachaKeys;

import dev.architectury.registry.client.level.entity.EntityRendererRegistry;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

/**
 * Fabric's client entrypoint: key mappings, the GIFs (registered before the texture manager loads
 * them) and the entity renderers.
 */
public final class BeyondGachaCFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        BeyondGachaKeys.init();
        BeyondGachaGifs.init();
        BeyondGachaGifTextureManager.init();
        // The anonymous registrar bridges the mod's platform-neutral renderer list to
        // Architectury: each type and provider pair handed to entity is forwarded to
        // EntityRendererRegistry.
        BeyondGachaEntityClientRegistries.registerEntityRenderers(new BeyondGachaEntityClientRegistries.EntityRendererRegistrar() {
            @Override
            public <T extends class_1297> void entity(class_1299<T> entityType, class_5617<T> provider) {
                // Architectury takes the entity type as a supplier, so the already-resolved type
                // is wrapped in a lambda.
                EntityRendererRegistry.register(() -> entityType, provider);
            }
        });
    }
}
