// Stand-in for Google Mobile Ads' LoadAdError: the error a failed ad load reports.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError {
    /**
     * These are read only by toString, whereas the SDK's error exposes them through getCode and
     * getMessage.
     */
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }

    /**
     * Runs a load's failure later on the main thread, as the SDK answers a load: never inside the
     * load call itself, so listeners set right after the load still hear it.
     */
    public static void postNoFill(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    /** Receiver of a posted failure; used by the stand-ins only. */
    public interface Callback {
        void onFailed(LoadAdError error);
    }
}
