// Stand-in for Minecraft's client.Camera (class_4184).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_4184 {
    public class_1297 method_19331() { return null; }
}
