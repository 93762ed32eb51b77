package com.ixtalor.sdk.ui.addiction;

import android.app.Activity;

/**
 * Receives the button clicks of the anti-addiction alert, with the alert Activity.
 */
public interface AntiAddictionAlertObserver {
    void onCancelClick(Activity activity);

    void onConfirmClick(Activity activity);
}
