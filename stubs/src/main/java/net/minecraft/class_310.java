// Stand-in for Minecraft's client.Minecraft (class_310): the client singleton with the open screen, player, level, font and managers.
package net.minecraft;

import dev.architectury.event.events.client.ClientTickEvent;

public class class_310 extends class_4093 implements class_3678 {
    private static class_310 instance;

    public class_437 field_1755;
    public class_638 field_1687;
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    public final class_312 field_1729 = new class_312();
    public final class_309 field_1774 = new class_309();
    /** Scaled window (GUI) size given to screens. */
    public int guiWidth = 480, guiHeight = 270;
    public class_3300 resourceManager = class_3300.ofClasspath(class_3264.field_14188);
    /** Server entry of a multiplayer connection (null in singleplayer); set by the host. */
    public class_642 currentServer;
    private final class_1144 soundManager = new class_1144();
    private final class_1060 textureManager = new class_1060();
    private final class_918 itemRenderer = new class_918();
    private final class_898 entityRenderDispatcher = new class_898();

    public static class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }

    /**
     * Null only closes the screen here; Minecraft opens the title screen when no level is loaded.
     */
    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        if (old != null && screen != old) old.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, guiWidth, guiHeight);
    }

    /** One client tick: CLIENT_PRE listeners, the open screen's tick, CLIENT_POST listeners. */
    public void method_1574() {
        ClientTickEvent.CLIENT_PRE.invoker().tick(this);
        if (field_1755 != null) field_1755.method_25393();
        ClientTickEvent.CLIENT_POST.invoker().tick(this);
    }

    public class_1144 method_1483() { return soundManager; }
    public class_1060 method_1531() { return textureManager; }
    public class_918 method_1480() { return itemRenderer; }
    public class_898 method_1561() { return entityRenderDispatcher; }
    public class_3300 method_1478() { return resourceManager; }
    public class_642 method_1558() { return currentServer; }
}
