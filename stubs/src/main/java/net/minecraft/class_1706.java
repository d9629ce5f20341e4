// Stand-in for Minecraft's world.inventory.AnvilMenu (class_1706).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1706 extends class_4861 {
    public class_3915 field_7770;
}
