// Stand-in for Minecraft's core.DefaultedRegistry (class_7922).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_7922 extends class_2378 {
}
