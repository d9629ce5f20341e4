// Stand-in for Minecraft's world.inventory.AbstractContainerMenu (class_1703).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1703 {
    public class_1735 method_7611(int a0) { return null; }
    public void method_7623() { }
}
