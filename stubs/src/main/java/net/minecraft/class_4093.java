// Stand-in for Minecraft's util.thread.ReentrantBlockableEventLoop (class_4093).
package net.minecraft;

public class class_4093 extends class_1255 {
}
