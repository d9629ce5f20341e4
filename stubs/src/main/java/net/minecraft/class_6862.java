// Stand-in for Minecraft's tags.TagKey (class_6862).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public record class_6862() {
}
