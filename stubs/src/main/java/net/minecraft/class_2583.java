// Stand-in for Minecraft's network.chat.Style (class_2583).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_2583 {
    public static class_2583 field_24360;
    public class_2583 method_27704(class_2960 a0) { return null; }
    public class_2583 method_10977(class_124 a0) { return null; }
    public class_2583 method_10978(Boolean a0) { return null; }
    public class_2583 method_36141(Boolean a0) { return null; }
    public class_2583 method_27706(class_124 a0) { return null; }
}
