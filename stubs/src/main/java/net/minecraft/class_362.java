// Stand-in for Minecraft's client.gui.components.events.AbstractContainerEventHandler (class_362).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_362 implements class_4069 {
}
