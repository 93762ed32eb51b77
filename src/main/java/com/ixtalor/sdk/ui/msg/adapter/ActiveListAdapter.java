/*
 * Backs a list view of activity notices with one in-memory list. setDataChanged replaces or
 * extends that list and setMsgReadStatus updates one item, and both call notifyDataSetChanged so
 * the list redraws. getView inflates a row layout found by name through ResHelper, keeps its four
 * views in a ViewHolder stored as the row's tag, and rebinds every field on each call, recycled
 * rows included.
 */
package com.ixtalor.sdk.ui.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtalor.sdk.core.util.ResHelper;
import com.ixtalor.sdk.ui.data.model.ActiveList;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of activity notices: title, time, description, and a mark while the notice is unread.
 */
public class ActiveListAdapter extends BaseAdapter {
    /**
     * Positions in this list are the adapter positions. Items are added into it, so the list a
     * caller passes in is not kept.
     */
    private final List<ActiveList> dataList = new ArrayList<>();

    /**
     * A refresh replaces the rows; otherwise the new ones are appended.
     */
    public void setDataChanged(List<ActiveList> dataChanged, boolean isRefresh) {
        if (isRefresh) {
            dataList.clear();
        }
        dataList.addAll(dataChanged);
        notifyDataSetChanged();
    }

    /**
     * Marks the notice at position as read, which hides its mark.
     */
    public void setMsgReadStatus(int position) {
        // getItem uses List.get, so a position outside 0..getCount()-1 throws
        // IndexOutOfBoundsException. The flag is changed on the item object itself.
        getItem(position).setIsRead(1);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActiveList item = getItem(position);
        ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its views are
        // looked up once. Otherwise the cached holder is reused.
        if (convertView == null) {
            Context context = parent.getContext();
            // attachToRoot is false because the list view adds the row to the parent itself.
            convertView = LayoutInflater.from(context).inflate(ResHelper.getLayout(context, "xt_item_active_list"), parent, false);
            holder = new ViewHolder();
            holder.titleView = ResHelper.findViewById(convertView, "xt_item_active_tv_title");
            holder.timeView = ResHelper.findViewById(convertView, "xt_item_active_tv_time");
            holder.descriptionView = ResHelper.findViewById(convertView, "xt_item_active_tv_description");
            holder.unreadView = ResHelper.findViewById(convertView, "xt_item_active_unread");
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(item.getTitle());
        holder.timeView.setText(item.getCreateTime());
        holder.descriptionView.setText(item.getDescription());
        // Only isRead 0 shows the mark, and any other value, such as the 1 set by
        // setMsgReadStatus, hides it. Visibility is set on every bind because a recycled row may
        // still show its last item's state.
        holder.unreadView.setVisibility(item.getIsRead() == 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ActiveList getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids move when a refresh replaces the rows.
        return position;
    }

    private static class ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView descriptionView;
        private View unreadView;
    }
}
