/*
 * Reads values out of a saved entity compound tag. Two methods scan its "attributes" list of
 * compounds by "id" and read each entry's "base" double. A third walks nested compounds looking
 * for the "trueDemonLord" flag. A null or empty tag gives 0 or false.
 */
package com.quateto.utils;

public class EntityDataUtil {

    public static double getSHPFromData(net.minecraft.class_2487 data) {
        if (data == null || data.method_33133()) {
            return 0;
        }

        double shp = 0;
        // The type 10 asks for a list of compound entries.
        net.minecraft.class_2499 attributes = data.method_10554("attributes", 10);

        for (net.minecraft.class_2520 nbt : attributes) {
            String id = ((net.minecraft.class_2487) nbt).method_10558("id");
            if (id.equals("tensura:max_spiritual_health")) {
                // If the same id appears twice, the later entry overwrites the earlier one.
                shp = ((net.minecraft.class_2487) nbt).method_10574("base");
            }
        }

        return shp;
    }

    public static boolean isTDLFromData(net.minecraft.class_2487 data) {
        if (data == null || data.method_33133()) {
            return false;
        }

        return findBooleanRecursive(data, "trueDemonLord");
    }

    private static boolean findBooleanRecursive(net.minecraft.class_2487 tag, String targetKey) {
        // This only checks for the key as type 1, a byte or boolean. A value found on this tag is
        // returned as it is, even when false, and its children are not searched.
        if (tag.method_10573(targetKey, 1)) {
            return tag.method_10577(targetKey);
        }
        for (String key : tag.method_10541()) {
            net.minecraft.class_2520 element = tag.method_10580(key);

            // Only nested compounds are followed; lists are never entered.
            if (element instanceof net.minecraft.class_2487 compound) {
                if (findBooleanRecursive(compound, targetKey)) {
                    return true;
                }
            }
        }
        return false;
    }


    public static double getEPFromData(net.minecraft.class_2487 data) {
        if (data == null || data.method_33133())
            return 0;

        double ep = 0;
        net.minecraft.class_2499 attributes = data.method_10554("attributes", 10);

        for (net.minecraft.class_2520 nbt : attributes) {
            String id = ((net.minecraft.class_2487) nbt).method_10558("id");
            switch (id) {
                // Both attributes add together. For example, aura base 1000 plus magicule base
                // 2500 returns 3500.
                case "tensura:max_aura", "tensura:max_magicule" -> ep += ((net.minecraft.class_2487) nbt).method_10574("base");
            }
        }
        return ep;
    }
}
