// Stand-in for Minecraft's client.gui.components.AbstractButton (class_4264).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_4264 extends class_339 {
    public void method_25306() { }
}
