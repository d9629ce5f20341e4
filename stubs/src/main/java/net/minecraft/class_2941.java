// Stand-in for Minecraft's network.syncher.EntityDataSerializer (class_2941).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_2941 {
}
