// Stand-in for Minecraft's client.resources.model.BakedModel (class_1087).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_1087 {
}
