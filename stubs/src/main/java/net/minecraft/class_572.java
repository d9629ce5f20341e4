// Stand-in for Minecraft's client.model.HumanoidModel (class_572).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_572<T> extends class_4592 implements class_3881, class_3882 {
    public class_630 field_27433;
    public class_630 field_3391;
    public class_630 field_3392;
    public class_630 field_3397;
    public class_630 field_3398;
    public class_630 field_3401;
}
