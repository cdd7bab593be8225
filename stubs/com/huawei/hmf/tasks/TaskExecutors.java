// Stands in for com.huawei.hmf.tasks.TaskExecutors (Huawei HMF task API, not served here).
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executors on which task listeners run.
 */
public final class TaskExecutors {

    private static final Executor UI_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private TaskExecutors() {
    }

    /**
     * Runs each listener on the main thread, posted after the current message.
     */
    public static Executor uiThread() {
        return UI_THREAD;
    }
}
