// Stand-in for Minecraft's network.codec.StreamMemberEncoder (class_9143).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_9143 {
}
