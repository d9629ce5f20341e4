// Stand-in for Minecraft's world.item.ArmorMaterials (class_1740).
package net.minecraft;

import java.util.Map;

public class class_1740 {
    public static final class_6880<class_1741> field_7892 = class_6880.direct(new class_1741(Map.of(
            class_1738.class_8051.field_41937, 2, class_1738.class_8051.field_41936, 5,
            class_1738.class_8051.field_41935, 6, class_1738.class_8051.field_41934, 2), 0f, 0f));
}
