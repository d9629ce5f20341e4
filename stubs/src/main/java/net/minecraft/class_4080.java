// Stand-in for Minecraft's server.packs.resources.SimplePreparableReloadListener (class_4080): prepare, then apply.
package net.minecraft;

/**
 * Prepares and then applies on the calling thread, with no profiling.
 */
public abstract class class_4080<T> implements class_3302 {
    protected abstract T method_18789(class_3300 manager, class_3695 profiler);
    protected abstract void method_18788(T prepared, class_3300 manager, class_3695 profiler);

    public void reload(class_3300 manager) { method_18788(method_18789(manager, class_3695.INACTIVE), manager, class_3695.INACTIVE); }
}
