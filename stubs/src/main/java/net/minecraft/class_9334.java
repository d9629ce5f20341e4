// Stand-in for Minecraft's core.component.DataComponents (class_9334).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_9334 {
    public static class_9331 field_49636;
}
