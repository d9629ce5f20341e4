// Stand-in for Minecraft's client.renderer.texture.AbstractTexture (class_1044).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public class class_1044 implements AutoCloseable {
}
