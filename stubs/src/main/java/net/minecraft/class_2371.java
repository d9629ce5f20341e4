// Stand-in for Minecraft's core.NonNullList (class_2371).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_2371 extends AbstractList {
}
