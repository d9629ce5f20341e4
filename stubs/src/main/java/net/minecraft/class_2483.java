// Stand-in for Minecraft's nbt.CollectionTag (class_2483): a tag that is a list of tags.
package net.minecraft;

import java.util.AbstractList;

public abstract class class_2483<T extends class_2520> extends AbstractList<T> implements class_2520 {
    /** Type id of the elements (0 when empty). */
    public abstract byte getElementType();
}
