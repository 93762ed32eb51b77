package com.ixtalor.sdk.core.widget.spring;

import android.content.Context;

/**
 * SpringView's header: tells the user to pull down, to let go, and that it refreshes.
 */
public class SimpleHeader extends SpringView.Indicator {
    public SimpleHeader(Context context) {
        super(context, true, "下拉刷新", "松开刷新", "正在刷新…");
    }
}
