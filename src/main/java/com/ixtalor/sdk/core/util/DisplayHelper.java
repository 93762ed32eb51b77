/*
 * Converts dp to whole pixels with rounding: 3 dp at density 1.5 gives 5.
 */
package com.ixtalor.sdk.core.util;

import android.content.Context;

/**
 * Display unit helpers.
 */
public class DisplayHelper {
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
