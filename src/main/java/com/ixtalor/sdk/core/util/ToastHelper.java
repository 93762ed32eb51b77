package com.ixtalor.sdk.core.util;

import android.widget.Toast;

import com.ixtalor.sdk.core.provider.ApplicationWrapper;

/**
 * Short toasts on the SDK's context. Call on the main thread.
 */
public class ToastHelper {
    public static void show(String msg) {
        Toast.makeText(ApplicationWrapper.context(), msg, Toast.LENGTH_SHORT).show();
    }
}
