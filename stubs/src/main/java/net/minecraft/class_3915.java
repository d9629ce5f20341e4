// Stand-in for Minecraft's world.inventory.DataSlot (class_3915).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_3915 {
    public void method_17404(int a0) { }
}
