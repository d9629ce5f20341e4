// Stand-in for ManasCore's NetworkUtils.
package io.github.manasmods.manascore.network.api.util;

public class NetworkUtils {
}
