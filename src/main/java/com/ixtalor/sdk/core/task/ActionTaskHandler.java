package com.ixtalor.sdk.core.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs tasks on the main thread. A task is a message "what"; when it is due it reaches
 * OnTaskCallbacks.onTask.
 */
public class ActionTaskHandler extends Handler {
    private OnTaskCallbacks callbacks;

    public ActionTaskHandler() {
        super(Looper.getMainLooper());
    }

    public void setCallbacks(OnTaskCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void startTask(int what, long delayMillis) {
        sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeTask(int what) {
        removeMessages(what);
    }

    @Override
    public void handleMessage(Message msg) {
        if (callbacks != null) {
            callbacks.onTask(msg);
        }
    }

    public interface OnTaskCallbacks {
        void onTask(Message message);
    }
}
