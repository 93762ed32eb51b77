/*
 * Backs a list-style view of menu navigation tabs with a list of menu fragment callbacks. Each
 * callback supplies its own tab icon and title and carries its own selected and badge flags.
 * Callers replace the whole list through setDataChanged, then change flags with setNavTabSelected
 * or setBadgeView. Each of these ends with notifyDataSetChanged, so the attached view calls
 * getView again and rebinds every visible row from those flags. Rows reuse inflated views through
 * a ViewHolder kept in the view's tag.
 */
package com.ixtalor.sdk.ui.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtalor.sdk.core.util.ResHelper;
import com.ixtalor.sdk.ui.menu.callback.OnMenuFragmentCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The menu nav tab adapter
 */
public class MenuNavTabAdapter extends BaseAdapter {
    /**
     * Owned by the adapter and never reassigned, only cleared and refilled, so getCount, getItem
     * and getView always read the latest set.
     */
    private final List<OnMenuFragmentCallback> dataList = new ArrayList<>();

    /**
     * Set new data
     */
    public void setDataChanged(OnMenuFragmentCallback... dataChanged) {
        // The varargs form wraps the items with Arrays.asList and passes no completion callback.
        setDataChanged(Arrays.asList(dataChanged), null);
    }

    /**
     * Set new data
     */
    public void setDataChanged(final List<OnMenuFragmentCallback> dataChanged, Runnable callback) {
        // Replaces rather than appends: setting [A, B] and then [C] leaves only [C].
        if (!dataList.isEmpty()) {
            dataList.clear();
        }
        dataList.addAll(dataChanged);
        notifyDataSetChanged();
        // The callback runs after notifyDataSetChanged, so it already sees the new count, for
        // example when selecting a tab right after setting data.
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Set Nav tab selection
     */
    public void setNavTabSelected(int index) {
        if (dataList.isEmpty()) {
            return;
        }
        // Marks only the tab at index as selected and clears all others. An index outside
        // 0..size-1 leaves no tab selected.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).isSelected = i == index;
        }
        notifyDataSetChanged();
    }

    /**
     * Set badge view status
     */
    public void setBadgeView(int index, boolean isShow) {
        if (dataList.isEmpty()) {
            return;
        }
        // An out-of-range index changes no flag, but the view is still redrawn.
        for (int i = 0; i < dataList.size(); i++) {
            if (i == index) {
                dataList.get(i).isShowBadgeView = isShow;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OnMenuFragmentCallback fragmentCallback = getItem(position);
        Context context = parent.getContext();
        ViewHolder holder;
        // The first time a row view is used, it inflates the layout and caches its three child
        // views. Recycled rows read the holder back from the tag instead of looking the views up
        // again.
        if (convertView == null) {
            LayoutInflater inflate = LayoutInflater.from(context);
            convertView = inflate.inflate(ResHelper.getLayout(context, "xt_item_nav_menu_tab"), null);
            holder = new ViewHolder();
            holder.badgeView = ResHelper.findViewById(convertView, "menu_tab_badge");
            holder.iconView = ResHelper.findViewById(convertView, "menu_tab_icon");
            holder.titleView = ResHelper.findViewById(convertView, "menu_tab_title");
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The icon can be null, because the base createTabIcon returns null. In that case the
        // image is cleared.
        holder.iconView.setImageDrawable(fragmentCallback.createTabIcon());
        holder.titleView.setText(fragmentCallback.createTitle());
        holder.iconView.setSelected(fragmentCallback.isSelected);
        holder.titleView.setSelected(fragmentCallback.isSelected);
        // GONE rather than INVISIBLE, so a hidden badge takes up no space in the row.
        holder.badgeView.setVisibility(fragmentCallback.isShowBadgeView ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public OnMenuFragmentCallback getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the data changes.
        return position;
    }

    private static class ViewHolder {
        private View badgeView;
        private ImageView iconView;
        private TextView titleView;
    }
}
