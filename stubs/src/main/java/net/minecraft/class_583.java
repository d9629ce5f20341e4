// Stand-in for Minecraft's client.model.EntityModel (class_583).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_583 extends class_3879 {
}
