package com.ixtalor.sdk.core.widget.spring;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtalor.sdk.core.util.DisplayHelper;

/**
 * Pull-to-refresh around one scrolling view, its first child. Pulled down at the top and let go
 * past the header's height, it calls onRefresh; pulled up at the bottom past the footer's, it
 * calls onLoadmore. The header or footer then shows that it is loading until
 * onFinishFreshAndLoad.
 */
public class SpringView extends FrameLayout {
    private static final float DRAG_RATE = 0.5f;
    private final int touchSlop;
    private final int indicatorHeight;
    private Type type;
    private OnFreshListener listener;
    private Indicator header;
    private Indicator footer;
    private float downY;
    private boolean dragging;
    private boolean pullDown;
    private boolean loading;
    // Positive while the header shows, negative while the footer shows.
    private float offset;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicatorHeight = DisplayHelper.dp2px(context, 60);
    }

    /**
     * FOLLOW moves the content with the pull; otherwise header and footer slide over it.
     */
    public void setType(Type type) {
        this.type = type;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(Indicator header) {
        this.header = replaceIndicator(this.header, header, Gravity.TOP);
    }

    public void setFooter(Indicator footer) {
        this.footer = replaceIndicator(this.footer, footer, Gravity.BOTTOM);
    }

    /**
     * Ends a refresh or load: hides header and footer and puts the content back.
     */
    public void onFinishFreshAndLoad() {
        loading = false;
        offset = 0;
        layoutOffset();
    }

    private Indicator replaceIndicator(Indicator old, Indicator indicator, int gravity) {
        if (old != null) {
            removeView(old);
        }
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, gravity));
        layoutOffset();
        return indicator;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && !loading && canPull(dy)) {
                    // The content gets a cancel and no more of this gesture.
                    dragging = true;
                    pullDown = dy > 0;
                    downY = ev.getY();
                    dy = 0;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    offset = pullDown ? Math.max(0, dy * DRAG_RATE) : Math.min(0, dy * DRAG_RATE);
                    layoutOffset();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canPull(float dy) {
        View content = getChildAt(0);
        if (dy > touchSlop) {
            return header != null && !content.canScrollVertically(-1);
        }
        return dy < -touchSlop && footer != null && !content.canScrollVertically(1);
    }

    private void release() {
        if (Math.abs(offset) < indicatorHeight) {
            onFinishFreshAndLoad();
            return;
        }
        loading = true;
        offset = pullDown ? indicatorHeight : -indicatorHeight;
        layoutOffset();
        if (listener == null) {
            return;
        }
        if (pullDown) {
            listener.onRefresh();
        } else {
            listener.onLoadmore();
        }
    }

    private void layoutOffset() {
        if (header != null) {
            header.show(Math.max(offset, 0), indicatorHeight, loading);
        }
        if (footer != null) {
            footer.show(-Math.min(offset, 0), indicatorHeight, loading);
        }
        if (type == Type.FOLLOW) {
            getChildAt(0).setTranslationY(offset);
        }
    }

    public enum Type {
        FOLLOW
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /**
     * Header or footer: a status text for pulling, for letting go and for loading.
     */
    public static class Indicator extends TextView {
        private final boolean isHeader;
        private final String pullText;
        private final String releaseText;
        private final String loadingText;

        protected Indicator(Context context, boolean isHeader, String pullText, String releaseText, String loadingText) {
            super(context);
            this.isHeader = isHeader;
            this.pullText = pullText;
            this.releaseText = releaseText;
            this.loadingText = loadingText;
            setGravity(Gravity.CENTER);
            setTextColor(Color.parseColor("#666666"));
            setBackgroundColor(Color.parseColor("#F2F2F2"));
        }

        /**
         * Shows the indicator pulled out by distance, or hides it at 0.
         */
        void show(float distance, int height, boolean loading) {
            setVisibility(distance > 0 ? VISIBLE : INVISIBLE);
            setText(loading ? loadingText : distance >= height ? releaseText : pullText);
            setTranslationY(isHeader ? distance - height : height - distance);
        }
    }
}
