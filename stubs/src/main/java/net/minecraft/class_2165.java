// Stand-in for Minecraft's commands.CommandSource (class_2165).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_2165 {
    default void method_43496(class_2561 a0) { }
}
