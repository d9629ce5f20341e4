// Stand-in for Minecraft's network.RegistryFriendlyByteBuf (class_9129).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_9129 extends class_2540 {
}
