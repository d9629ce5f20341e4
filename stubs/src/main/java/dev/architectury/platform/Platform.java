// Stand-in for Architectury's Platform.
package dev.architectury.platform;

public class Platform {
}
