// Stand-in for Minecraft's client.gui.components.AbstractContainerWidget (class_9017).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_9017 extends class_339 implements class_4069 {
}
