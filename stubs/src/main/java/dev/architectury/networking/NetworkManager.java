// Stand-in for Architectury's NetworkManager.
package dev.architectury.networking;

public class NetworkManager {
    public static class NetworkReceiver<T> { }
    public static class PacketContext { }
}
