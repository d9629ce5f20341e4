// Stand-in for Minecraft's commands.CommandSource (class_2165): something that receives command output.
package net.minecraft;

public interface class_2165 {
    void method_43496(class_2561 message);
}
