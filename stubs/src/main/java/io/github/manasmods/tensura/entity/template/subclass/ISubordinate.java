// Stand-in for Tensura's ISubordinate: targeting rules of a subordinate (implemented by TensuraTamableEntity).
package io.github.manasmods.tensura.entity.template.subclass;

import java.util.function.Predicate;
import net.minecraft.class_1308;
import net.minecraft.class_1309;

public interface ISubordinate {
    /** Whether owner (this subordinate) should attack target; exclude returns true for targets to skip. */
    boolean shouldTarget(class_1308 owner, class_1309 target, Predicate<class_1309> exclude);

    /** Whether owner (this subordinate) should drop target. */
    boolean shouldStopTarget(class_1308 owner, class_1309 target);
}
