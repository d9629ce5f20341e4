// Stand-in for Minecraft's client.model.ArmedModel (class_3881).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_3881 {
}
