// Stand-in for Minecraft's world.level.block.state.StateHolder (class_2688).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_2688 {
}
