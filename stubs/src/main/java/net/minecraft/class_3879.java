// Stand-in for Minecraft's client.model.Model (class_3879).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_3879 {
}
