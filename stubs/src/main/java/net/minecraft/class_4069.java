// Stand-in for Minecraft's client.gui.components.events.ContainerEventHandler (class_4069).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_4069 extends class_364 {
    default void method_25395(class_364 a0) { }
    default class_364 method_25399() { return null; }
}
