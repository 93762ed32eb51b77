/*
 * Shows an anti-addiction alert as a dialog-styled Activity whose text and button setup travel as
 * Intent extras. A caller fills a Builder, which registers itself with
 * AntiAddictionAlertDispatcher when constructed and keeps the click listeners, and then show()
 * starts this Activity. The Activity copies the extras into its views. Each button click goes to
 * the dispatcher with true for confirm or false for cancel, and the Builder, as an
 * AntiAddictionAlertObserver, runs the matching listener from onConfirmClick or onCancelClick. The
 * extra keys are private to Builder and read by both sides, so a new setting needs both a setter
 * there and a read in initData.
 */
package com.ixtalor.sdk.ui.addiction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Space;
import android.widget.TextView;

import com.ixtalor.sdk.core.base.BaseActivity;
import com.ixtalor.sdk.core.callback.Callback;
import com.ixtalor.sdk.core.provider.ApplicationWrapper;
import com.ixtalor.sdk.core.util.DisplayHelper;
import com.ixtalor.sdk.core.util.LogHelper;
import com.ixtalor.sdk.core.util.TextHelper;
import com.ixtalor.sdk.core.util.ViewHelper;

public class AntiAddictionAlertDialog extends BaseActivity {
    private TextView titleView;
    private TextView contentView;
    private Space buttonSpace;
    private TextView cancelView;
    private TextView confirmView;
    private TextView tipsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sizes the window from the current configuration before the base class's onCreate runs.
        setDialogWindowSize(getResources().getConfiguration());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Views are looked up by resource name string. initData dereferences every one of these
        // fields, so it must only run after this method.
        titleView = (TextView) findViewById("anti_addiction_alert_title");
        contentView = (TextView) findViewById("anti_addiction_alert_content");
        buttonSpace = (Space) findViewById("anti_addiction_alert_space");
        cancelView = (TextView) findViewById("anti_addiction_alert_cancel");
        confirmView = (TextView) findViewById("anti_addiction_alert_confirm");
        tipsView = (TextView) findViewById("anti_addiction_alert_tips");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes initData below read the new extras. Without it, a new
        // intent delivered to this instance would redisplay the old alert.
        setIntent(intent);
        initData();
    }

    @Override
    protected void initData() {
        Bundle bundle;
        // With no extras, every getter falls back to its default: empty title, content and labels,
        // with both buttons and the tips line hidden.
        if (getIntent().getExtras() != null) {
            bundle = getIntent().getExtras();
        } else {
            bundle = Bundle.EMPTY;
        }
        titleView.setText(bundle.getString(Builder.EXTRA_ALERT_TITLE, ""));
        String content = bundle.getString(Builder.EXTRA_ALERT_CONTENT, "");
        boolean contentIsHtml = bundle.getBoolean(Builder.EXTRA_ALERT_CONTENT_TYPE, false);
        // When the Builder passed isHtml true, the content is parsed as HTML through TextHelper;
        // otherwise it is shown as plain text.
        contentView.setText(contentIsHtml ? TextHelper.fromHtml(content) : content);
        boolean isCancelButtonEnable = bundle.getBoolean(Builder.EXTRA_ALERT_CANCEL_ENABLE, false);
        // Each button is shown only when its enable flag was set, so a label on its own leaves the
        // button hidden.
        cancelView.setVisibility(isCancelButtonEnable ? View.VISIBLE : View.GONE);
        cancelView.setText(bundle.getString(Builder.EXTRA_ALERT_CANCEL_TEXT, ""));
        // The click goes to the dispatcher rather than to a listener held here, because the
        // listener objects stay in the Builder and are not put in the Intent. false marks a
        // cancel.
        ViewHelper.setSingleClick(cancelView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AntiAddictionAlertDispatcher.with().notifyCallbackEvent(false, AntiAddictionAlertDialog.this);
            }
        });
        boolean isConfirmButtonEnable = bundle.getBoolean(Builder.EXTRA_ALERT_CONFIRM_ENABLE, false);
        confirmView.setVisibility(isConfirmButtonEnable ? View.VISIBLE : View.GONE);
        confirmView.setText(bundle.getString(Builder.EXTRA_ALERT_CONFIRM_TEXT, ""));
        ViewHelper.setSingleClick(confirmView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AntiAddictionAlertDispatcher.with().notifyCallbackEvent(true, AntiAddictionAlertDialog.this);
            }
        });
        // The gap between the buttons appears only when both are visible. For example, confirm
        // alone gives cancel GONE and space GONE.
        buttonSpace.setVisibility((isCancelButtonEnable && isConfirmButtonEnable) ? View.VISIBLE : View.GONE);
        boolean isShowTips = bundle.getBoolean(Builder.EXTRA_ALERT_SHOW_TIPS, false);
        tipsView.setVisibility(isShowTips ? View.VISIBLE : View.GONE);
    }

    private void setDialogWindowSize(Configuration configuration) {
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setBackgroundColor(Color.TRANSPARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            boolean isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
            // For example, 360dp wide in portrait gives 252dp; 800dp in landscape gives 320dp.
            // The cast drops the fraction before the dp-to-px conversion.
            float width = configuration.screenWidthDp * (isPortrait ? 0.7f : 0.4f);
            WindowManager.LayoutParams lpt = new WindowManager.LayoutParams();
            lpt.width = DisplayHelper.dp2px(this, (int) width);
            lpt.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lpt.gravity = Gravity.CENTER;
            // Replaces the window attributes with a fresh LayoutParams: centred, wrap-content
            // height, and a width in px taken from the truncated dp value.
            window.setAttributes(lpt);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses are not passed to the base class, so its default back handling is not
        // run from here; every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected String getLayoutResName() {
        // The layout is found by resource name, and initView expects the six view names it looks
        // up to exist in it.
        return "xt_dialog_anti_addiction_alert";
    }

    /**
     * Collects alert settings in a Bundle for the Intent and keeps the two click listeners in
     * fields, since only the Bundle crosses over to the Activity.
     */
    public static class Builder implements AntiAddictionAlertObserver {
        private static final String EXTRA_ALERT_TITLE = "alert_title";
        private static final String EXTRA_ALERT_CONTENT = "alert_content";
        private static final String EXTRA_ALERT_CONTENT_TYPE = "alert_content_type";
        private static final String EXTRA_ALERT_CANCEL_TEXT = "alert_cancel_text";
        private static final String EXTRA_ALERT_CANCEL_ENABLE = "alert_cancel_enable";
        private static final String EXTRA_ALERT_CONFIRM_TEXT = "alert_confirm_text";
        private static final String EXTRA_ALERT_CONFIRM_ENABLE = "alert_confirm_enable";
        private static final String EXTRA_ALERT_SHOW_TIPS = "alert_show_tips";
        private final Bundle bundle = new Bundle();
        private Callback.Callable<Activity> onCancelClickListener;
        private Callback.Callable<Activity> onConfirmClickListener;

        /**
         * Registering in the constructor makes every Builder created an observer of dispatched
         * clicks, even if show() is never called on it.
         */
        public Builder() {
            AntiAddictionAlertDispatcher.with().addCallbacks(this);
        }

        public Builder setTitle(String title) {
            bundle.putString(EXTRA_ALERT_TITLE, title);
            return this;
        }

        public Builder setContent(String content) {
            return setContent(content, false);
        }

        public Builder setContent(String content, boolean isHtml) {
            bundle.putString(EXTRA_ALERT_CONTENT, content);
            bundle.putBoolean(EXTRA_ALERT_CONTENT_TYPE, isHtml);
            return this;
        }

        public Builder setCancelButton(String text) {
            // Passing null clears any listener set earlier, so a cancel click then runs nothing
            // for this Builder.
            return setCancelButton(text, null);
        }

        /**
         * Only stores the label and listener; the button stays hidden unless
         * setCancelButtonEnable(true) is also called.
         */
        public Builder setCancelButton(String text, Callback.Callable<Activity> listener) {
            bundle.putString(EXTRA_ALERT_CANCEL_TEXT, text);
            this.onCancelClickListener = listener;
            return this;
        }

        public Builder setCancelButtonEnable(boolean enable) {
            bundle.putBoolean(EXTRA_ALERT_CANCEL_ENABLE, enable);
            return this;
        }

        public Builder setConfirmButton(String text) {
            return setConfirmButton(text, null);
        }

        public Builder setConfirmButton(String text, Callback.Callable<Activity> listener) {
            bundle.putString(EXTRA_ALERT_CONFIRM_TEXT, text);
            this.onConfirmClickListener = listener;
            return this;
        }

        public Builder setConfirmButtonEnable(boolean enable) {
            bundle.putBoolean(EXTRA_ALERT_CONFIRM_ENABLE, enable);
            return this;
        }

        public Builder setShowTips(boolean enable) {
            bundle.putBoolean(EXTRA_ALERT_SHOW_TIPS, enable);
            return this;
        }


        /**
         * Uses the application context, so it can be called without a visible Activity. Any
         * failure to start is only logged and is not reported to the caller.
         */
        public void show() {
            try {
                LogHelper.d("弹出防沉迷警告弹框");
                Context context = ApplicationWrapper.context();
                Intent intent = new Intent(context, AntiAddictionAlertDialog.class);
                // A context that is not an Activity can only start one in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } catch (Exception e) {
                LogHelper.d("弹出防沉迷警告弹框异常：" + e.getMessage());
            }
        }


        @Override
        public void onCancelClick(Activity activity) {
            // Called with the dialog Activity when cancel is clicked. Without a listener, nothing
            // happens.
            if (this.onCancelClickListener != null) {
                this.onCancelClickListener.call(activity);
            }
        }

        @Override
        public void onConfirmClick(Activity activity) {
            if (this.onConfirmClickListener != null) {
                this.onConfirmClickListener.call(activity);
            }
        }
    }
}
