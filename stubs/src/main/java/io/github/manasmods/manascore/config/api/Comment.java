// Stand-in for ManasCore's @Comment config annotation (text written beside the field).
package io.github.manasmods.manascore.config.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Comment {
    String value();
}
