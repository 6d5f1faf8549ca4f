// Stand-in for the VelteLio SDK's entry class: only the members this app calls.
package cn.veltelio;

/** Holds the configuration; its log switch governs the link router's logging. */
public final class VelteLioSDK {
    private static volatile MWConfiguration config;

    private VelteLioSDK() {
    }

    public static void initSDK(MWConfiguration configuration) {
        config = configuration;
    }

    static boolean logEnabled() {
        MWConfiguration c = config;
        return c != null && c.isLogEnable();
    }
}
