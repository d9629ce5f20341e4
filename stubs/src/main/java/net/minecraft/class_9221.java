// Stand-in for Minecraft's network.syncher.SyncedDataHolder (class_9221).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_9221 {
}
