// Stand-in for the app-open ads library: it tracks whether app-open ads are enabled; no ad ever fills.
package ads.open.app.launch.display.core;

import android.app.Application;

public class OpenAds {
    private final Application application;
    private boolean enabled = true;

    public OpenAds(Application application) {
        this.application = application;
    }

    /**
     * Turns showing an app-open ad on the app's return to the foreground on or off.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
