/*
 * Base class for menu pages that also act as navigation tabs. It holds the selected and badge
 * flags that the tab adapter reads and writes, and a default null tab icon that subclasses can
 * replace.
 */
package com.ixtalor.sdk.ui.menu.callback;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixtalor.sdk.core.content.ContextCompat;
import com.ixtalor.sdk.core.util.ResHelper;
import com.ixtalor.sdk.core.widget.viewpager.OnFragmentResult;

/**
 * The menu's base fragment callback
 */
public abstract class OnMenuFragmentCallback extends OnFragmentResult {
    public boolean isSelected;
    public boolean isShowBadgeView;

    /**
     * Set show badge view
     */
    public void setShowBadgeView(boolean show) {
        isShowBadgeView = show;
    }

    /**
     * Create tab icon
     */
    public Drawable createTabIcon() {
        return null;
    }

    /**
     * Format tab icon drawable
     */
    protected Drawable formatTabIcon(Context context, String drawableName) {
        // Resolves the drawable name to a resource id through ResHelper, then loads the drawable
        // with ContextCompat.
        return ContextCompat.getDrawable(context, ResHelper.getDrawable(context, drawableName));
    }
}
