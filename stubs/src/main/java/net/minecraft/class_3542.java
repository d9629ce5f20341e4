// Stand-in for Minecraft's util.StringRepresentable (class_3542).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_3542 {
}
