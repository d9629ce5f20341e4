// Stand-in for Minecraft's client.model.AgeableListModel (class_4592).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_4592 extends class_583 {
}
