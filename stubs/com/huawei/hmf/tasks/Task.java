// Stand-in for Huawei HMF tasks' Task: holds one outcome (a result or an exception) and tells it to
// its listeners on the main thread, also to a listener added after the task finished.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    // Finishes the task with a result (exception == null) or a failure.
    public synchronized void finish(TResult result, Exception exception) {
        if (complete) {
            return;
        }
        this.complete = true;
        this.result = result;
        this.exception = exception;
        for (OnSuccessListener<TResult> l : successListeners) {
            deliver(l);
        }
        for (OnFailureListener l : failureListeners) {
            deliver(l);
        }
        successListeners.clear();
        failureListeners.clear();
    }

    public synchronized Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        if (complete) {
            deliver(listener);
        } else {
            successListeners.add(listener);
        }
        return this;
    }

    public synchronized Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (complete) {
            deliver(listener);
        } else {
            failureListeners.add(listener);
        }
        return this;
    }

    private void deliver(final OnSuccessListener<TResult> listener) {
        if (exception == null) {
            final TResult r = result;
            handler.post(() -> listener.onSuccess(r));
        }
    }

    private void deliver(final OnFailureListener listener) {
        if (exception != null) {
            final Exception e = exception;
            handler.post(() -> listener.onFailure(e));
        }
    }
}
