/*
 * Builds a title bar in code as a RelativeLayout holding two TextViews: a back text anchored at
 * the start, and a single-line title read from android:title. setTitleCentered replaces the
 * title's layout params as a whole. The constructor calls it with true, so the title starts
 * centred until a caller changes it.
 */
package com.ixtalor.sdk.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.sdk.core.util.DisplayHelper;

/**
 * A title bar: a back button at the start and the title given by android:title, either centred or
 * beside the button.
 */
public class MaterialToolBar extends RelativeLayout {
    private final TextView navigationView;
    private final TextView titleView;

    public MaterialToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp of side padding, converted to pixels.
        int padding = DisplayHelper.dp2px(context, 12);
        navigationView = new TextView(context);
        // A generated id is needed so that setTitleCentered can place the title END_OF the back
        // text.
        navigationView.setId(generateViewId());
        navigationView.setText("返回");
        navigationView.setTextColor(Color.parseColor("#1E88E5"));
        navigationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        navigationView.setGravity(Gravity.CENTER);
        navigationView.setPadding(padding, 0, padding, 0);
        // MATCH_PARENT height makes the whole height of the bar tappable for the back text.
        LayoutParams navigationParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        navigationParams.addRule(ALIGN_PARENT_START);
        addView(navigationView, navigationParams);

        // A one-element attribute array puts android:title at index 0. getText returns null when
        // the attribute is unset, which leaves the title empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        titleView = new TextView(context);
        titleView.setText(a.getText(0));
        a.recycle();
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setSingleLine(true);
        addView(titleView);
        setTitleCentered(true);
    }

    public void setTitleSize(float size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Centres the title in the bar, or places it right after the back button.
     */
    public void setTitleCentered(boolean centered) {
        // Fresh params each time drop the rule set by the previous call, whether CENTER_IN_PARENT
        // or END_OF.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (centered) {
            params.addRule(CENTER_IN_PARENT);
        } else {
            params.addRule(END_OF, navigationView.getId());
            params.addRule(CENTER_VERTICAL);
        }
        titleView.setLayoutParams(params);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        // The listener is set only on the back text, not on the whole bar.
        navigationView.setOnClickListener(listener);
    }
}
