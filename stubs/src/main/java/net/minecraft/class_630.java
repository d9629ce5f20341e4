// Stand-in for Minecraft's client.model.geom.ModelPart (class_630).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_630 {
}
