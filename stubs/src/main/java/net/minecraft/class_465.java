// Stand-in for Minecraft's client.gui.screens.inventory.AbstractContainerScreen (class_465).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_465 extends class_437 implements class_3936 {
    public int field_2776;
    public int field_2800;
}
