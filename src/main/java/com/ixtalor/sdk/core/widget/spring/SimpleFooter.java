package com.ixtalor.sdk.core.widget.spring;

import android.content.Context;

/**
 * SpringView's footer: tells the user to pull up, to let go, and that it loads more.
 */
public class SimpleFooter extends SpringView.Indicator {
    public SimpleFooter(Context context) {
        super(context, false, "上拉加载更多", "松开加载更多", "正在加载…");
    }
}
