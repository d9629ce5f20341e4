// Stand-in for Minecraft's server.packs.resources.Resource (class_3298).
package net.minecraft;

import java.io.BufferedReader;
import java.io.InputStream;
import java.util.*;
import java.util.function.*;

public class class_3298 {
    public InputStream method_14482() { return null; }
    public BufferedReader method_43039() { return null; }
}
