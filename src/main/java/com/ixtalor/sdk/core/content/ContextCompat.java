package com.ixtalor.sdk.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Context helpers.
 */
public class ContextCompat {
    /**
     * Loads a drawable with the context's theme.
     */
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
