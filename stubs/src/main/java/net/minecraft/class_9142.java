// Stand-in for Minecraft's network.codec.StreamEncoder (class_9142).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_9142 {
}
