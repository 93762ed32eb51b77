/*
 * Shows one feedback entry together with its reply. toBundle stores the list entry as the fragment
 * argument, and initView wires the toolbar and the four text views. initData posts the token and
 * the entry's id to the feedback detail endpoint. On code 1, the message, reply and both times are
 * set from the reply. Other codes show the server's message, and failures show a fixed network
 * toast. The toolbar's back button only runs onBackCallback if one is set.
 */
package com.ixtalor.sdk.ui.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtalor.sdk.core.base.BaseFragment;
import com.ixtalor.sdk.core.callback.Callback;
import com.ixtalor.sdk.core.util.TextHelper;
import com.ixtalor.sdk.core.util.ToastHelper;
import com.ixtalor.sdk.core.widget.MaterialToolBar;
import com.ixtalor.sdk.ui.data.api.ClientRequest;
import com.ixtalor.sdk.ui.data.api.HostConstants;
import com.ixtalor.sdk.ui.data.api.ResultBody;
import com.ixtalor.sdk.ui.data.db.AccountManager;
import com.ixtalor.sdk.ui.data.model.FeedBackDetail;
import com.ixtalor.sdk.ui.data.model.FeedBackList;

import java.util.HashMap;

/**
 * 反馈详情
 */

public class FeedBackDetailFragment extends BaseFragment {

    /**
     * Argument key used by both toBundle and initData, so the two always agree on where the entry
     * is stored.
     */
    private static final String EXTRA_FEED_BACK_DETAIL = "feed_back_detail";

    private TextView message;
    private TextView replyMessage;
    private TextView createTime;
    private TextView replyCreateTime;

    private Runnable onBackCallback;

    public static Bundle toBundle(FeedBackList result) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_FEED_BACK_DETAIL, result);
        return args;
    }

    public void setOnBackCallback(Runnable onBackCallback) {
        this.onBackCallback = onBackCallback;
    }

    @Override
    protected void initView(View rootView) {
        MaterialToolBar materialToolBar = findViewById(rootView, "feedback_detail_toolbar");
        materialToolBar.setTitleSize(16f);
        materialToolBar.setTitleCentered(false);
        materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing closes the fragment here; the caller decides what going back means.
                if (onBackCallback != null) {
                    onBackCallback.run();
                }
            }
        });
        message = findViewById(rootView, "xt_feedback_det_tv_message");
        replyMessage = findViewById(rootView, "xt_feedback_det_tv_replymessage");
        createTime = findViewById(rootView, "xt_feedback_det_tv_createtime");
        replyCreateTime = findViewById(rootView, "xt_feedback_det_tv_replycreatetime");
    }

    @Override
    protected void initData() {
        // Missing arguments become Bundle.EMPTY, so getParcelable returns null instead of the call
        // throwing.
        Bundle extra = getArguments() != null ? getArguments() : Bundle.EMPTY;
        FeedBackList feedBack = extra.getParcelable(EXTRA_FEED_BACK_DETAIL);
        String xtToken = AccountManager.with().getToken();
        // Without a token no request is sent, and the text views keep whatever the layout gives
        // them.
        if (TextHelper.isEmpty(xtToken)) {
            ToastHelper.show("请先登录");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token", xtToken);
        // The arguments must come from toBundle with a non-null entry, because the entry's id is
        // read here.
        params.put("opinion_id", String.valueOf(feedBack.getId()));
        ClientRequest.with().post(HostConstants.getFeedBackDet, params, new Callback.PrepareCallback<String, ResultBody<FeedBackDetail>>() {
            @Override
            public void onSuccess(ResultBody<FeedBackDetail> result) {
                // Only code 1 fills the views. Any other code shows the server's message and
                // leaves the views as they were.
                if (result.getCode() == 1) {
                    FeedBackDetail data = result.getData();
                    message.setText(data.getMessage());
                    replyMessage.setText(data.getReplyMessage());
                    createTime.setText(data.getCreateTime());
                    replyCreateTime.setText(data.getReplyCreateTime());
                } else {
                    ToastHelper.show(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellations both show the same toast. Unlike the notice detail
                // screen, nothing is logged here.
                ToastHelper.show("网络异常");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ToastHelper.show("网络异常");
            }

            @Override
            public ResultBody<FeedBackDetail> prepare(String rawValue) throws Throwable {
                // Turns the raw response string into the typed result that onSuccess receives.
                return FeedBackDetail.format(rawValue);
            }
        });
    }

    @Override
    protected String getLayoutResName() {
        return "xt_fragment_feedback_detail";
    }
}
