package com.ixtalor.sdk.ui.addiction;

import android.app.Activity;

/**
 * Hands the alert's button clicks to the observer registered last, the Builder of the alert that
 * is shown.
 */
public class AntiAddictionAlertDispatcher {
    private static final AntiAddictionAlertDispatcher INSTANCE = new AntiAddictionAlertDispatcher();
    private AntiAddictionAlertObserver observer;

    public static AntiAddictionAlertDispatcher with() {
        return INSTANCE;
    }

    public void addCallbacks(AntiAddictionAlertObserver observer) {
        this.observer = observer;
    }

    public void notifyCallbackEvent(boolean isConfirm, Activity activity) {
        if (observer == null) {
            return;
        }
        if (isConfirm) {
            observer.onConfirmClick(activity);
        } else {
            observer.onCancelClick(activity);
        }
    }
}
