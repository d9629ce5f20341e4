// Stand-in for Minecraft's server.packs.resources.SimpleJsonResourceReloadListener (class_4309).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_4309 extends class_4080 {
}
