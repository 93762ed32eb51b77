package com.ixtalor.sdk.core.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ixtalor.sdk.core.util.ResHelper;

/**
 * Base of the SDK's activities: shows the layout named by getLayoutResName, then runs initView
 * and initData.
 */
public abstract class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResHelper.getLayout(this, getLayoutResName()));
        initView();
        initData();
    }

    /**
     * Finds a view of this activity by its id name.
     */
    public View findViewById(String name) {
        return ResHelper.findViewById(getWindow().getDecorView(), name);
    }

    protected abstract String getLayoutResName();

    protected abstract void initView();

    protected abstract void initData();
}
