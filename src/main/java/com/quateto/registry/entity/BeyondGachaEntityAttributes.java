/*
 * Binds an attribute factory to each entity type that BeyondGachaEntityTypes exposes, through
 * Architectury's EntityAttributeRegistry. Every call passes the entity type holder and a method
 * reference rather than built values, so no attribute builder is created while init runs.
 * Characters with their own entity class use that class's factory. The plain NPC types all share
 * NPCEntity's factory, so they get identical base stats. A change to one of those factories
 * changes every type that references it.
 */
package com.quateto.registry.entity;

import com.quateto.entity.BenimaruEntity;
import com.quateto.entity.GabiruEntity;
import com.quateto.entity.GeldJrEntity;
import com.quateto.entity.GlendaEntity;
import com.quateto.entity.GobtaEntity;
import com.quateto.entity.GobweEntity;
import com.quateto.entity.GobzoEntity;
import com.quateto.entity.HakuroEntity;
import com.quateto.entity.MomijiEntity;
import com.quateto.entity.NPCEntity;
import com.quateto.entity.RangaEntity;
import com.quateto.entity.RangaGobtaEntity;
import com.quateto.entity.RigurdEntity;
import com.quateto.entity.RimuruEntity;
import com.quateto.entity.RimuruSlimeEntity;
import com.quateto.entity.ShionEntity;
import com.quateto.entity.ShunaEntity;
import com.quateto.entity.SoueiEntity;
import com.quateto.entity.SoukaEntity;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;

public class BeyondGachaEntityAttributes {

    /**
     * Thirty-one types are registered here, each exactly once; any type added to
     * BeyondGachaEntityTypes that needs attributes must also be listed here.
     */
    public static void init() {
        // These first characters each take createAttributes from their own entity class.
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.BENIMARU, BenimaruEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.GOBZO, GobzoEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.GOBWE, GobweEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.MOMIJI, MomijiEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.SHION, ShionEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.RIMURU, RimuruEntity::createAttributes);


        // All twelve types in this group point at NPCEntity::createAttributes, so tuning one of
        // them needs a new factory rather than an edit to the shared one.
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.GARM, NPCEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.HARUNA, NPCEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.GAZAT, NPCEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.MYRD, NPCEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.KAKUSHIN, NPCEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.KOKOBU, NPCEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.LILINA, NPCEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.NANSOU, NPCEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.RIGUR, NPCEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.SAIKA, NPCEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.TOUKA, NPCEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.VESTA, NPCEntity::createAttributes);



        EntityAttributeRegistry.register(BeyondGachaEntityTypes.GLENDA, GlendaEntity::createAttributes);
        // GOBWA is wired to GlendaEntity's factory, so it receives whatever attributes
        // GlendaEntity::createAttributes builds.
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.GOBWA, GlendaEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.GOBTA, GobtaEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.HAKURO, HakuroEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.RANGA, RangaEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.RIGURD, RigurdEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.SHUNA, ShunaEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.SOUEI, SoueiEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.SOUKA, SoukaEntity::createAttributes);
        // RIMURU_SLIME has its own factory, separate from the RIMURU registration above.
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.RIMURU_SLIME, RimuruSlimeEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.GABIRU, GabiruEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.GELD_JR, GeldJrEntity::createAttributes);
        EntityAttributeRegistry.register(BeyondGachaEntityTypes.RANGA_GOBTA, RangaGobtaEntity::createAttributes);

    }


}
