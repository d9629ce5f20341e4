// Stand-in for Minecraft's network.codec.StreamDecoder (class_9141).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_9141 {
}
