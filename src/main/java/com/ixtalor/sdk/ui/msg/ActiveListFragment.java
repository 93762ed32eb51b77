/*
 * Shows a paged list of activity notices with pull-to-refresh and load-more. initView binds the
 * ListView to the adapter and registers this fragment as the SpringView's listener. initData,
 * onRefresh and onLoadmore all end in getActiveList; onRefresh and onLoadmore first set
 * viewRefreshState. That shared state sets the requested page, tells the adapter whether the load
 * is a refresh, and decides whether the placeholder may change. Tapping a row hands the entry to
 * the caller's callback and then updates that row's read status in the adapter.
 */
package com.ixtalor.sdk.ui.msg;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.sdk.core.base.BaseFragment;
import com.ixtalor.sdk.core.callback.Callback;
import com.ixtalor.sdk.core.util.LogHelper;
import com.ixtalor.sdk.core.util.PagingHelper;
import com.ixtalor.sdk.core.util.TextHelper;
import com.ixtalor.sdk.core.util.ToastHelper;
import com.ixtalor.sdk.core.util.ViewRefreshState;
import com.ixtalor.sdk.core.widget.spring.SimpleFooter;
import com.ixtalor.sdk.core.widget.spring.SimpleHeader;
import com.ixtalor.sdk.core.widget.spring.SpringView;
import com.ixtalor.sdk.ui.data.api.ClientRequest;
import com.ixtalor.sdk.ui.data.api.HostConstants;
import com.ixtalor.sdk.ui.data.api.ResultBody;
import com.ixtalor.sdk.ui.data.db.AccountManager;
import com.ixtalor.sdk.ui.data.model.ActiveList;
import com.ixtalor.sdk.ui.msg.adapter.ActiveListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动公告
 */

public class ActiveListFragment extends BaseFragment implements SpringView.OnFreshListener {

    private SpringView springView;
    private RelativeLayout layoutNoDataRoot;
    private TextView tvNoData;

    /**
     * Supplies the page number for each request, based on the current refresh state.
     */
    private final PagingHelper paging = PagingHelper.create();
    private final ActiveListAdapter adapter = new ActiveListAdapter();

    /**
     * Starts at Default, which getActiveList treats like a refresh. It keeps the last value set by
     * onRefresh or onLoadmore, so a later direct call reuses that mode.
     */
    private ViewRefreshState viewRefreshState = ViewRefreshState.Default;
    private Callback.Callable<ActiveList> onItemClickCallback;

    /**
     * Factory that attaches the row-click callback when the fragment is created.
     */
    public static ActiveListFragment getDefault(Callback.Callable<ActiveList> onItemClickCallback) {
        ActiveListFragment fragment = new ActiveListFragment();
        fragment.setOnItemClickCallback(onItemClickCallback);
        return fragment;
    }

    public void setOnItemClickCallback(Callback.Callable<ActiveList> onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    protected void initView(View rootView) {
        ListView listView = findViewById(rootView, "xt_active_list");
        listView.setAdapter(adapter);
        layoutNoDataRoot = findViewById(rootView, "xt_layout_no_data_root");
        tvNoData = findViewById(rootView, "xt_tv_no_data");
        ImageView ivNoDataIcon = findViewById(rootView, "xt_iv_no_data_icon");
        ivNoDataIcon.setImageResource(getDrawableId("xt_no_data_msg"));

        springView = findViewById(rootView, "xt_active_spring");
        springView.setListener(this);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new SimpleHeader(getActivity()));
        springView.setFooter(new SimpleFooter(getActivity()));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The read status is updated whether or not a click callback is set.
                if (onItemClickCallback != null) {
                    onItemClickCallback.call(adapter.getItem(position));
                }
                adapter.setMsgReadStatus(position);
            }
        });
    }

    @Override
    protected void initData() {
        getActiveList();
    }

    @Override
    public void onRefresh() {
        viewRefreshState = ViewRefreshState.Refresh;
        getActiveList();
    }

    @Override
    public void onLoadmore() {
        viewRefreshState = ViewRefreshState.LoadMore;
        getActiveList();
    }

    public void getActiveList() {
        String xtUid = AccountManager.with().getUid();
        String xtToken = AccountManager.with().getToken();
        // Both uid and token are required. The spring view is still finished here, so a pull
        // started by the user does not keep spinning.
        if (TextHelper.isEmpty(xtToken) || TextHelper.isEmpty(xtUid)) {
            springView.onFinishFreshAndLoad();
            ToastHelper.show("请先登录");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", xtToken);
        params.put("user_play", xtUid);
        // The page depends on viewRefreshState, so the mode must be set before this call.
        params.put("page", String.valueOf(paging.getCurrentPage(viewRefreshState)));
        ClientRequest.with().post(HostConstants.getSysActivity, params, new Callback.PrepareCallback<String, ResultBody<List<ActiveList>>>() {
            @Override
            public void onSuccess(ResultBody<List<ActiveList>> result) {
                // Finished first on every outcome, so the header or footer always retracts.
                springView.onFinishFreshAndLoad();
                if (result.getCode() == 1) {
                    List<ActiveList> activeList = result.getData();
                    // Default and Refresh both count as a refresh; only LoadMore does not. The
                    // adapter receives this flag along with the page.
                    boolean isRefresh = viewRefreshState != ViewRefreshState.LoadMore;
                    adapter.setDataChanged(activeList, isRefresh);
                    // The placeholder only changes on a refresh. A load-more page leaves the
                    // current visibility as it is.
                    if (isRefresh) {
                      if(!activeList.isEmpty()){
                          layoutNoDataRoot.setVisibility(View.GONE);
                          springView.setVisibility(View.VISIBLE);
                      }else{
                          layoutNoDataRoot.setVisibility(View.VISIBLE);
                          tvNoData.setText("您还没有消息哦");
                          springView.setVisibility(View.GONE);
                      }
                    }
                } else {
                    ToastHelper.show(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                springView.onFinishFreshAndLoad();
                LogHelper.e(ex.getMessage());
                // A failed refresh hides the list and shows the no-data placeholder. A failed
                // load-more keeps the rows already shown.
                if (viewRefreshState != ViewRefreshState.LoadMore) {
                    layoutNoDataRoot.setVisibility(View.VISIBLE);
                    springView.setVisibility(View.GONE);
                    tvNoData.setText("您还没有消息哦");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                springView.onFinishFreshAndLoad();
                LogHelper.e(cex.getMessage());
                // A cancelled request is handled the same way as an error.
                if (viewRefreshState != ViewRefreshState.LoadMore) {
                    layoutNoDataRoot.setVisibility(View.VISIBLE);
                    springView.setVisibility(View.GONE);
                    tvNoData.setText("您还没有消息哦");
                }
            }

            @Override
            public ResultBody<List<ActiveList>> prepare(String rawValue) throws Throwable {
                // Turns the raw response string into the typed list result that onSuccess
                // receives.
                return ActiveList.format(rawValue);
            }
        });
    }

    @Override
    protected String getLayoutResName() {
        return "xt_fragment_active_list";
    }
}
