package dev.norvanex.lib;

/**
 * Stand-in for the engine's native library loader: the native library is the engine's and is
 * not here, so nothing is loaded.
 */
public final class SharedLoader {
    private SharedLoader() {
    }

    public static void load() {
    }
}
