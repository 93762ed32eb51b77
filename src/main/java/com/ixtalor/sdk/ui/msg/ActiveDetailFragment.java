/*
 * Shows one system notice in detail. toBundle packs the list entry into fragment arguments, and
 * initView wires the toolbar and configures the WebView. initData then posts the token and the
 * entry's id to the detail endpoint. A reply with code 1 fills the title and time views and loads
 * the reply's content into the WebView. Other codes and network failures only show a toast. Going
 * back is left to the caller through onBackCallback.
 */
package com.ixtalor.sdk.ui.msg;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixtalor.sdk.core.base.BaseFragment;
import com.ixtalor.sdk.core.callback.Callback;
import com.ixtalor.sdk.core.util.LogHelper;
import com.ixtalor.sdk.core.util.TextHelper;
import com.ixtalor.sdk.core.util.ToastHelper;
import com.ixtalor.sdk.core.widget.MaterialToolBar;
import com.ixtalor.sdk.ui.data.api.ClientRequest;
import com.ixtalor.sdk.ui.data.api.HostConstants;
import com.ixtalor.sdk.ui.data.api.ResultBody;
import com.ixtalor.sdk.ui.data.db.AccountManager;
import com.ixtalor.sdk.ui.data.model.ActiveDetail;
import com.ixtalor.sdk.ui.data.model.ActiveList;

import java.util.HashMap;

/**
 * 系统消息详情
 */

public class ActiveDetailFragment extends BaseFragment {

    /**
     * Argument key used by both toBundle and initData, so the two always agree on where the entry
     * is stored.
     */
    private static final String EXTRA_ACTIVE_DETAIL = "active_detail";

    private TextView title;
    private TextView time;
    private WebView content;
    private Runnable onBackCallback;

    public static Bundle toBundle(ActiveList result) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ACTIVE_DETAIL, result);
        return args;
    }

    /**
     * Runs when the toolbar's navigation icon is tapped. If no callback is set, the button does
     * nothing.
     */
    public void setOnBackCallback(Runnable onBackCallback) {
        this.onBackCallback = onBackCallback;
    }

    @Override
    protected void initView(View rootView) {
        MaterialToolBar materialToolBar = findViewById(rootView, "active_detail_toolbar");
        materialToolBar.setTitleSize(16f);
        materialToolBar.setTitleCentered(false);
        materialToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackCallback != null) {
                    onBackCallback.run();
                }
            }
        });
        title = findViewById(rootView, "xt_active_det_tv_title");
        content = findViewById(rootView, "xt_active_det_tv_content");
        time = findViewById(rootView, "xt_active_det_tv_time");
        // Turns on JavaScript and uses a wide viewport with overview mode so the page fits the
        // screen width. Zoom is switched off.
        WebSettings webSettings = content.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setAppCacheEnabled(true);//是否使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        content.setHorizontalScrollBarEnabled(false);
        content.setVerticalScrollBarEnabled(false);
        content.setScrollbarFadingEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        content.setWebViewClient(new WebViewClient());
        content.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void initData() {
        // Missing arguments fall back to Bundle.EMPTY, so getParcelable yields null instead of the
        // call throwing.
        Bundle extra = getArguments() != null ? getArguments() : Bundle.EMPTY;
        ActiveList active = extra.getParcelable(EXTRA_ACTIVE_DETAIL);
        String xtToken = AccountManager.with().getToken();
        // The login check comes before the null-entry check, so a logged-out user sees the toast
        // even when no notice was passed.
        if (TextHelper.isEmpty(xtToken)) {
            ToastHelper.show("请先登录");
            return;
        }
        // Without a notice there is nothing to ask for either.
        if (active == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token", xtToken);
        params.put("article_id", String.valueOf(active.getId()));
        ClientRequest.with().post(HostConstants.getSysActivityDet, params, new Callback.PrepareCallback<String, ResultBody<ActiveDetail>>() {
            @Override
            public void onSuccess(ResultBody<ActiveDetail> result) {
                // Only code 1 counts as success. Any other code shows the server's message and
                // leaves the views unchanged.
                if (result.getCode() == 1) {
                    ActiveDetail data = result.getData();
                    title.setText(data.getTitle());
                    time.setText(data.getCreateTime());
                    // The content field is passed to loadUrl, so it is treated as an address, not
                    // as inline HTML.
                    content.loadUrl(data.getContent());
                } else {
                    ToastHelper.show(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellations both show the same network toast and log the exception
                // message.
                ToastHelper.show("网络异常");
                LogHelper.e(ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ToastHelper.show("网络异常");
                LogHelper.e(cex.getMessage());
            }

            @Override
            public ResultBody<ActiveDetail> prepare(String rawValue) throws Throwable {
                // Turns the raw response string into the typed result that onSuccess receives.
                return ActiveDetail.format(rawValue);
            }
        });
    }

    @Override
    protected String getLayoutResName() {
        return "xt_fragment_active_detail";
    }
}
