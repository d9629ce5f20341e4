// Stand-in for Minecraft's network.chat.FormattedText (class_5348): text that can give its plain string.
package net.minecraft;

public interface class_5348 {
    /** The plain text, without formatting. */
    String getString();
}
