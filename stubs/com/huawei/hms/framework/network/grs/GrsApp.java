// Stand-in for the route service SDK's GrsApp: the SDK brand, which names the folder of its assets.
package com.huawei.hms.framework.network.grs;

public class GrsApp {
    private static final GrsApp instance = new GrsApp();

    /** The brand this SDK build serves. */
    private final String brand = "huawei";

    public static GrsApp getInstance() {
        return instance;
    }

    /**
     * The brand followed by the separator, or "" when the build has no brand.
     */
    public String getBrand(String separator) {
        return brand.isEmpty() ? "" : brand + separator;
    }
}
