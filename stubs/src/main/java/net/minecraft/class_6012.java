// Stand-in for Minecraft's util.random.WeightedRandomList (class_6012).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_6012 {
}
