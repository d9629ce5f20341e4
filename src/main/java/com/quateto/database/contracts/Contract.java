/*
 * Declares the id and price accessors shared by contract types like ClientContract.
 */
package com.quateto.database.contracts;

import net.minecraft.class_2960;

public interface Contract {
    class_2960 id();

    int price();
}
