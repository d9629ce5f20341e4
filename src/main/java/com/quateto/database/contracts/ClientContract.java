/*
 * Pairs a contract id with a price as an immutable record that implements Contract and can be
 * decoded from named fields.
 */
package com.quateto.database.contracts;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2960;

public record ClientContract(
        class_2960 id,
        int price
) implements Contract {

    /**
     * Decoding rejects a negative price such as -1, while 0 is allowed.
     */
    public static final Codec<ClientContract> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            class_2960.field_25139.fieldOf("id").forGetter(ClientContract::id),
            Codec.intRange(0, Integer.MAX_VALUE).fieldOf("price").forGetter(ClientContract::price)
    ).apply(inst, ClientContract::new));

}
