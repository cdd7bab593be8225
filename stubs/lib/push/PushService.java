// Stand-in for the push-notification SDK's entry point: it keeps the context and app id; no push server is reached.
package lib.push;

import android.content.Context;

public class PushService {
    private static Context context;
    private static String appId;

    /**
     * Binds the service to the application context.
     */
    public static void init(Context context) {
        PushService.context = context.getApplicationContext();
    }

    /**
     * Registers the app id; init must have been called first.
     */
    public static void setAppId(String appId) {
        if (context == null)
            throw new IllegalStateException("PushService.init must be called before setAppId");
        PushService.appId = appId;
    }
}
