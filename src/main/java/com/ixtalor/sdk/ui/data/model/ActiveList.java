/*
 * Turns a server reply holding a "list" array under "data" into ActiveList entries, each with a
 * title, description, id, type, create time and read flag. Entries implement Parcelable, so they
 * can be placed in Intents and Bundles. Only format and CREATOR create instances.
 */
package com.ixtalor.sdk.ui.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtalor.sdk.ui.data.api.ResultBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActiveList implements Parcelable {

    private String title;
    private String description;
    private int id;
    private int type;
    private String createTime;
    private int isRead;

    /**
     * Missing string fields become "" and missing numbers become 0. The result copies code, msg
     * and time from the top-level object.
     */
    public static ResultBody<List<ActiveList>> format(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        long time = jsonObject.optLong("time");
        // A missing or non-object "data" gives a result with no list at all, not an empty list.
        if (!jsonObject.has("data") || jsonObject.optJSONObject("data") == null) {
            return ResultBody.create(code, msg, time);
        }
        JSONObject data = jsonObject.optJSONObject("data");
        // When data has no "list" array, dataList is null and the loop runs zero times, so the
        // result holds an empty list.
        JSONArray dataList = data != null ? data.optJSONArray("list") : new JSONArray();
        List<ActiveList> list = new ArrayList<>();
        for (int i = 0; i < (dataList != null ? dataList.length() : 0); i++) {
            // getJSONObject throws JSONException when an element of the array is not an object, so
            // one bad entry fails the whole parse.
            JSONObject notice = dataList.getJSONObject(i);
            ActiveList bean = new ActiveList();
            bean.setTitle(notice.optString("title"));
            bean.setDescription(notice.optString("description"));
            bean.setId(notice.optInt("id"));
            bean.setType(notice.optInt("type"));
            // The server key is "createtime" with no underscore.
            bean.setCreateTime(notice.optString("createtime"));
            bean.setIsRead(notice.optInt("is_read"));
            list.add(bean);
        }
        return ResultBody.create(list, code, msg, time);
    }

    /**
     * Private, so outside code gets instances only from format or from a Parcel through CREATOR.
     */
    private ActiveList() {
    }

    /**
     * Must read in the exact order writeToParcel writes: title, description, id, type, createTime,
     * isRead; reordering either side shifts every later value.
     */
    protected ActiveList(Parcel in) {
        title = in.readString();
        description = in.readString();
        id = in.readInt();
        type = in.readInt();
        createTime = in.readString();
        isRead = in.readInt();
    }

    public static final Creator<ActiveList> CREATOR = new Creator<ActiveList>() {
        @Override
        public ActiveList createFromParcel(Parcel in) {
            return new ActiveList(in);
        }

        @Override
        public ActiveList[] newArray(int size) {
            return new ActiveList[size];
        }
    };

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(createTime);
        dest.writeInt(isRead);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
