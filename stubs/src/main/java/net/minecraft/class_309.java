// Stand-in for Minecraft's client.KeyboardHandler (class_309): keeps the clipboard text.
package net.minecraft;

public class class_309 {
    /**
     * Held here instead of the system clipboard that Minecraft uses.
     */
    public String clipboard = "";

    public void method_1455(String text) { clipboard = text; }
    public String method_1460() { return clipboard; }
}
