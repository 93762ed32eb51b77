/*
 * Writes debug and error lines to Logcat, all under one tag.
 */
package com.ixtalor.sdk.core.util;

import android.util.Log;

/**
 * The SDK's log, under one tag.
 */
public class LogHelper {
    private static final String TAG = "XTSDK";

    public static void d(String msg) {
        // String.valueOf passes a null message on as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
