// Stand-in for Fabric Loader API's ClientModInitializer ("client" entrypoint).
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
