// Stand-in for Minecraft's client.player.LocalPlayer (class_746).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_746 extends class_742 {
}
