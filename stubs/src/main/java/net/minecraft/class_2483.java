// Stand-in for Minecraft's nbt.CollectionTag (class_2483).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_2483 extends AbstractList implements class_2520 {
}
