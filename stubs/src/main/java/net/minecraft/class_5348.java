// Stand-in for Minecraft's network.chat.FormattedText (class_5348).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_5348 {
}
