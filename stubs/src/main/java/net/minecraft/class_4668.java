// Stand-in for Minecraft's client.renderer.RenderStateShard (class_4668).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_4668 {
}
