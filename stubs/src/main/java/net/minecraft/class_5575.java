// Stand-in for Minecraft's world.level.entity.EntityTypeTest (class_5575).
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_5575 {
}
