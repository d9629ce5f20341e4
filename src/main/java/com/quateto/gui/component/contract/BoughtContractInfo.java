/*
 * Records one bought contract (its id, a price, the purchase time and the hero received) with a
 * codec to read and write it.
 */
package com.quateto.gui.component.contract;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.database.contracts.Hero;

import java.time.Instant;

import net.minecraft.class_2960;

public record BoughtContractInfo(class_2960 id, int price, Instant time, Hero hero) {
    /**
     * Price decoding rejects negative values, and time is stored as epoch milliseconds, so
     * anything finer than a millisecond is lost on a round trip.
     */
    public static final Codec<BoughtContractInfo> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    class_2960.field_25139.fieldOf("id").forGetter(BoughtContractInfo::id),
                    Codec.intRange(0, Integer.MAX_VALUE).fieldOf("price").forGetter(BoughtContractInfo::price),
                    Codec.LONG.xmap(Instant::ofEpochMilli, Instant::toEpochMilli).fieldOf("time")
                            .forGetter(BoughtContractInfo::time),
                    Hero.CODEC.fieldOf("hero").forGetter(BoughtContractInfo::hero)
            ).apply(instance, BoughtContractInfo::new)
    );
}
