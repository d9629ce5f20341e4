// Stand-in for Minecraft's world.inventory.DataSlot (class_3915): an int a menu keeps in sync.
package net.minecraft;

public class class_3915 {
    private int value;
    public static class_3915 method_17403() { return new class_3915(); }
    public int method_17407() { return value; }
    public void method_17404(int value) { this.value = value; }
}
