/*
 * Holds two constant boolean flags, both set to false.
 */
package com.quateto.utils;

public class ServerUtils {
    // Compile-time configuration flags

    public static final boolean IS_SERVER = false;

    public static final boolean USE_GATCHA_API = false;
}
