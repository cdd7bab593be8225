/*
 * Key that compares by the WindowId of the view it was built from, so keys from views in the same
 * window are equal and hash alike.
 */
package app.transition;

import android.view.View;
import android.view.WindowId;

public class WindowIdKey implements WindowKey {

    public final WindowId windowId;

    public WindowIdKey(View view) {
        windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof WindowIdKey) {
            WindowIdKey other = (WindowIdKey) o;
            return other.windowId.equals(windowId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return windowId.hashCode();
    }

}
