// Stand-in for Minecraft's world.damagesource.DamageType (class_8110).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public record class_8110() {
}
