// Stand-in for Minecraft's client.model.HeadedModel (class_3882).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_3882 {
}
