package com.ixtalor.sdk.core.util;

import android.os.SystemClock;
import android.view.View;

/**
 * View helpers.
 */
public class ViewHelper {
    private static final long MIN_CLICK_INTERVAL = 500;

    /**
     * Sets a click listener that ignores a tap coming less than MIN_CLICK_INTERVAL ms after the
     * last one it passed on.
     */
    public static void setSingleClick(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime = -MIN_CLICK_INTERVAL;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastClickTime < MIN_CLICK_INTERVAL) {
                    return;
                }
                lastClickTime = now;
                listener.onClick(v);
            }
        });
    }
}
