// Stand-in for Minecraft's util.thread.BlockableEventLoop (class_1255).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1255 implements class_5952, class_3906, Executor {
}
