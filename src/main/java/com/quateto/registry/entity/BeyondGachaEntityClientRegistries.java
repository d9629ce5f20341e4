/*
 * Maps every renderable entity type to a renderer factory, through a caller-supplied registrar, so
 * the same mapping can feed whichever client registration hook the platform provides. Named
 * characters all use GachaCharacterRenderer. The two projectiles and the misc types each have
 * their own renderer class. NPCs share NPCRenderer. Every entry calls get() on its entity type
 * holder, so this must run only after the entity types have been registered.
 */
package com.quateto.registry.entity;

import com.quateto.entity.client.BenimaruModel;
import com.quateto.entity.client.BlackFlamePillarRenderer;
import com.quateto.entity.client.FallingBlockRenderer;
import com.quateto.entity.client.GabiruModel;
import com.quateto.entity.client.GabiruVortexSpearRenderer;
import com.quateto.entity.client.GachaCharacterRenderer;
import com.quateto.entity.client.GeldJrModel;
import com.quateto.entity.client.GobtaModel;
import com.quateto.entity.client.GobzoModel;
import com.quateto.entity.client.NPCRenderer;
import com.quateto.entity.client.RimuruSlimeModel;
import com.quateto.entity.client.ShionModel;
import com.quateto.entity.misc.GeldUltimateProjectileRenderer;

import io.github.manasmods.tensura.client.entity.projectile.magic.MagicSlashRenderer;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

/**
 * Client-side registry for entity renderers.
 */
public class BeyondGachaEntityClientRegistries {

    /**
     * Declares the registration sink as a single generic method, so each call ties the entity type
     * and the renderer provider to the same T; a provider built for another entity class will not
     * compile against that type.
     */
    @FunctionalInterface
    public interface EntityRendererRegistrar {
        <T extends class_1297> void entity(class_1299<T> entityType, class_5617<T> provider);
    }

    /**
     * Makes one call per entity type and keeps no state, so calling it twice with the same
     * registrar registers every renderer twice.
     */
    public static void registerEntityRenderers(EntityRendererRegistrar renderers) {
        // Characters
        renderers.entity(BeyondGachaEntityTypes.BENIMARU.get(), c -> new GachaCharacterRenderer<>(c, new BenimaruModel()));
        renderers.entity(BeyondGachaEntityTypes.GLENDA.get(), c -> new GachaCharacterRenderer<>(c, "glenda"));
        renderers.entity(BeyondGachaEntityTypes.GOBTA.get(), c -> new GachaCharacterRenderer<>(c, new GobtaModel()));
        renderers.entity(BeyondGachaEntityTypes.GOBWA.get(), c -> new GachaCharacterRenderer<>(c, "gobwa"));
        renderers.entity(BeyondGachaEntityTypes.GOBWE.get(), c -> new GachaCharacterRenderer<>(c, "gobwe"));
        renderers.entity(BeyondGachaEntityTypes.GOBZO.get(), c -> new GachaCharacterRenderer<>(c, new GobzoModel()));
        renderers.entity(BeyondGachaEntityTypes.HAKURO.get(), c -> new GachaCharacterRenderer<>(c, "hakuro"));
        renderers.entity(BeyondGachaEntityTypes.MOMIJI.get(), c -> new GachaCharacterRenderer<>(c, "momiji"));
        renderers.entity(BeyondGachaEntityTypes.RANGA.get(), c -> new GachaCharacterRenderer<>(c, "ranga"));
        renderers.entity(BeyondGachaEntityTypes.RANGA_GOBTA.get(), c -> new GachaCharacterRenderer<>(c, "ranga_gobta"));
        renderers.entity(BeyondGachaEntityTypes.RIGURD.get(), c -> new GachaCharacterRenderer<>(c, "rigurd"));
        renderers.entity(BeyondGachaEntityTypes.SHION.get(), c -> new GachaCharacterRenderer<>(c, new ShionModel()));
        renderers.entity(BeyondGachaEntityTypes.SHUNA.get(), c -> new GachaCharacterRenderer<>(c, "shuna"));
        renderers.entity(BeyondGachaEntityTypes.SOUEI.get(), c -> new GachaCharacterRenderer<>(c, "souei"));
        renderers.entity(BeyondGachaEntityTypes.SOUKA.get(), c -> new GachaCharacterRenderer<>(c, "souka"));
        renderers.entity(BeyondGachaEntityTypes.RIMURU.get(), c -> new GachaCharacterRenderer<>(c, "rimuru"));
        renderers.entity(BeyondGachaEntityTypes.GABIRU.get(), c -> new GachaCharacterRenderer<>(c, new GabiruModel()));
        renderers.entity(BeyondGachaEntityTypes.GELD_JR.get(), c -> new GachaCharacterRenderer<>(c, new GeldJrModel()));
        renderers.entity(BeyondGachaEntityTypes.RIMURU_SLIME.get(), c -> new GachaCharacterRenderer<>(c, new RimuruSlimeModel()));

        // Projectiles
        renderers.entity(BeyondGachaEntityTypes.GABIRU_VORTEX_SPEAR.get(), GabiruVortexSpearRenderer::new);
        renderers.entity(BeyondGachaEntityTypes.GELD_ULTIMATE_PROJECTILE.get(), GeldUltimateProjectileRenderer::new);

        // NPCs
        renderers.entity(BeyondGachaEntityTypes.GARM.get(), NPCRenderer::new);
        renderers.entity(BeyondGachaEntityTypes.GAZAT.get(), NPCRenderer::new);
        renderers.entity(BeyondGachaEntityTypes.HARUNA.get(), NPCRenderer::new);
        renderers.entity(BeyondGachaEntityTypes.KAKUSHIN.get(), NPCRenderer::new);
        renderers.entity(BeyondGachaEntityTypes.KOKOBU.get(), NPCRenderer::new);
        renderers.entity(BeyondGachaEntityTypes.SAIKA.get(), NPCRenderer::new);
        renderers.entity(BeyondGachaEntityTypes.VESTA.get(), NPCRenderer::new);
        renderers.entity(BeyondGachaEntityTypes.LILINA.get(), NPCRenderer::new);
        renderers.entity(BeyondGachaEntityTypes.MYRD.get(), NPCRenderer::new);
        renderers.entity(BeyondGachaEntityTypes.NANSOU.get(), NPCRenderer::new);
        renderers.entity(BeyondGachaEntityTypes.RIGUR.get(), NPCRenderer::new);
        renderers.entity(BeyondGachaEntityTypes.TOUKA.get(), NPCRenderer::new);

        // Misc Entities
        renderers.entity(BeyondGachaEntityTypes.FALLING_BLOCK_ENTITY.get(), FallingBlockRenderer::new);
        renderers.entity(BeyondGachaEntityTypes.BLACK_FLAME_PILLAR.get(), BlackFlamePillarRenderer::new);
        // FLAME_BLADE reuses the tensura MagicSlashRenderer instead of a renderer from this
        // package.
        renderers.entity(BeyondGachaEntityTypes.FLAME_BLADE.get(), MagicSlashRenderer::new);
    }
}
