/*
 * Builds saved entity data by hand and checks that EntityDataUtil sums EP from attributes and
 * reads the trueDemonLord flag from manascore storage, with defaults on data that lacks them.
 */
package com.quateto.utils;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class EntityDataUtilTest {
    private static class_2487 attribute(String id, double base) {
        class_2487 tag = new class_2487();
        tag.method_10582("id", id);
        tag.method_10549("base", base);
        return tag;
    }

    @Test
    void readsEpAndTrueDemonLordFromSavedEntityData() {
        class_2487 data = new class_2487();
        class_2499 attributes = new class_2499();
        attributes.add(attribute("tensura:max_aura", 1000));
        attributes.add(attribute("minecraft:generic.max_health", 20));
        attributes.add(attribute("tensura:max_magicule", 500));
        data.method_10566("attributes", attributes);
        class_2487 existence = new class_2487();
        existence.method_10556("trueDemonLord", true);
        class_2487 storage = new class_2487();
        storage.method_10566("tensura:existence", existence);
        data.method_10566("manascore_storage", storage);

        // 1000 from tensura:max_aura plus 500 from tensura:max_magicule gives 1500; the max_health
        // entry of 20 is not counted.
        assertEquals(1500, EntityDataUtil.getEPFromData(data));
        assertTrue(EntityDataUtil.isTDLFromData(data));
        // Data without an attributes list gives 0, and a tag lacking manascore_storage reads as
        // not TDL.
        assertEquals(0, EntityDataUtil.getEPFromData(new class_2487()));
        assertFalse(EntityDataUtil.isTDLFromData(attribute("x", 1)));
    }
}
