/*
 * Binds to AntiAddictionTaskService in the same process, keeps the service instance once its
 * binder arrives, and forwards polling requests to it.
 */
package com.ixtalor.sdk.ui.addiction;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class AntiAddictionTaskConnection implements ServiceConnection {
    private AntiAddictionTaskService taskService;
    private OnAntiAddictionWorkerCallback taskServiceCallback;

    /**
     * Must be set before the connection completes. onServiceConnected hands it to the service, and
     * a later call only updates this field.
     */
    public void setTaskServiceCallback(OnAntiAddictionWorkerCallback callback) {
        this.taskServiceCallback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Only this service's local binder is accepted. Any other binder leaves taskService null,
        // so startTask stays a no-op.
        if (service instanceof AntiAddictionTaskService.AntiAddictionBinder) {
            AntiAddictionTaskService.AntiAddictionBinder binder = (AntiAddictionTaskService.AntiAddictionBinder) service;
            this.taskService = binder.getService();
            if (this.taskServiceCallback != null) {
                this.taskService.setOnAntiAddictionCallback(this.taskServiceCallback);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    /**
     * Calls made before the service connects are dropped silently. isDelay true delays the first
     * poll.
     */
    public void startTask(boolean identity, boolean isDelay) {
        if (this.taskService == null) {
            return;
        }
        this.taskService.startTask(identity, isDelay);
    }

}
