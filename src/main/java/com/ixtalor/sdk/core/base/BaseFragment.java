package com.ixtalor.sdk.core.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtalor.sdk.core.util.ResHelper;

/**
 * Base of the SDK's fragments: inflates the layout named by getLayoutResName, then runs initView
 * with its root and initData.
 */
public abstract class BaseFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(ResHelper.getLayout(getActivity(), getLayoutResName()), container, false);
        initView(rootView);
        initData();
        return rootView;
    }

    /**
     * Finds a view under root by its id name.
     */
    protected <T extends View> T findViewById(View root, String name) {
        return ResHelper.findViewById(root, name);
    }

    protected int getDrawableId(String name) {
        return ResHelper.getDrawable(getActivity(), name);
    }

    protected abstract String getLayoutResName();

    protected abstract void initView(View rootView);

    protected abstract void initData();
}
