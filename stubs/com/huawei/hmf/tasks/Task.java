// Stands in for com.huawei.hmf.tasks.Task (Huawei HMF task API, not served here).
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The outcome of an asynchronous call: a result or a failure. Listeners added before completion
 * wait for it; listeners added after it run at once, each on its own executor.
 */
public class Task<TResult> {

    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    /**
     * Completion is set on the task itself here, whereas in the HMF API a task is completed
     * through TaskCompletionSource.
     */
    public void setResult(TResult result) {
        finish(result, null);
    }

    public void setException(Exception exception) {
        finish(null, exception);
    }

    public Task<TResult> addOnSuccessListener(final Executor executor, final OnSuccessListener<TResult> listener) {
        whenComplete(new Runnable() {
            @Override
            public void run() {
                if (exception == null) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                }
            }
        });
        return this;
    }

    public Task<TResult> addOnFailureListener(final Executor executor, final OnFailureListener listener) {
        whenComplete(new Runnable() {
            @Override
            public void run() {
                if (exception != null) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(exception);
                        }
                    });
                }
            }
        });
        return this;
    }

    private void whenComplete(Runnable dispatch) {
        synchronized (this) {
            if (!complete) {
                waiting.add(dispatch);
                return;
            }
        }
        dispatch.run();
    }

    private void finish(TResult result, Exception exception) {
        List<Runnable> dispatches;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.result = result;
            this.exception = exception;
            complete = true;
            dispatches = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable dispatch : dispatches) {
            dispatch.run();
        }
    }
}
