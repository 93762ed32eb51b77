/*
 * Holds null-safe emptiness checks and an HTML-to-styled-text conversion that uses the API
 * available on the running Android version.
 */
package com.ixtalor.sdk.core.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Text helpers.
 */
public class TextHelper {
    /**
     * True for null and for "".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Turns HTML into styled text.
     */
    public static Spanned fromHtml(String html) {
        // From API 24 on, the flag form is used; FROM_HTML_MODE_LEGACY keeps the behaviour of the
        // older one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
