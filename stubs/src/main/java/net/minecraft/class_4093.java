// Stand-in for Minecraft's util.thread.ReentrantBlockableEventLoop (class_4093).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_4093 extends class_1255 {
}
