// Stand-in for Minecraft's client.MouseHandler (class_312): whether the left button is held (set by the host while clicking).
package net.minecraft;

public class class_312 {
    /**
     * Set by hand; Minecraft tracks real mouse button events.
     */
    public boolean leftPressed;

    public boolean method_1608() { return leftPressed; }
}
