// Stand-in for Minecraft's client.KeyMapping (class_304).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_304 implements Comparable {
    public boolean method_1436() { return false; }
}
