// Stand-in for Minecraft's client.multiplayer.ClientLevel (class_638).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_638 extends class_1937 {
}
