/*
 * Represents one notice in a list and converts a server JSON reply into a list of them. format
 * reads code, msg and time from the envelope and builds one instance per element of
 * data.articleList. The Parcelable half lets an instance be written into and rebuilt from an
 * Android Parcel, for example to pass it between components.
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

public class NoticeList implements Parcelable {

    private String title;
    private String description;
    private int id;
    private int type;
    private String createTime;
    private int isRead;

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

    public static ResultBody<List<NoticeList>> format(String json) throws JSONException {
        JSONObject jsonObj = new JSONObject(json);

        int code = jsonObj.optInt("code");
        String msg = jsonObj.optString("msg");
        // Unlike the other envelope fields, time is a long and is passed on in both results; a
        // missing time becomes 0.
        long time = jsonObj.optLong("time");

        if (!jsonObj.has("data") || jsonObj.optJSONObject("data") == null) {
            return ResultBody.create(code, msg, time);
        }

        JSONObject dataObj = jsonObj.optJSONObject("data");

        // If articleList is missing or not an array, the loop bound is 0 and an empty list is
        // returned with code, msg and time.
        JSONArray listArray = dataObj != null ? dataObj.optJSONArray("articleList") : new JSONArray();

        List<NoticeList> noticeLists = new ArrayList<>();
        for (int i = 0; i < (listArray != null ? listArray.length() : 0); ++i) {
            // getJSONObject, unlike optJSONObject, throws JSONException when an element is not an
            // object, so one bad element fails the whole call instead of yielding a partial list.
            JSONObject jsonObject = listArray.getJSONObject(i);
            NoticeList noticeList = new NoticeList();
            noticeList.setTitle(jsonObject.optString("title"));
            noticeList.setDescription(jsonObject.optString("description"));
            noticeList.setId(jsonObject.optInt("id"));
            noticeList.setType(jsonObject.optInt("type"));
            noticeList.setCreateTime(jsonObject.optString("createtime"));
            noticeList.setIsRead(jsonObject.optInt("is_read"));
            noticeLists.add(noticeList);
        }

        return ResultBody.create(noticeLists, code, msg, time);
    }


    public NoticeList() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: title, description, id, type,
     * createTime, isRead. Changing the order or type on one side without the other mixes up the
     * fields.
     */
    protected NoticeList(Parcel in) {
        title = in.readString();
        description = in.readString();
        id = in.readInt();
        type = in.readInt();
        createTime = in.readString();
        isRead = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR to rebuild single instances and arrays from a
     * Parcel, so its name and visibility must stay as they are.
     */
    public static final Creator<NoticeList> CREATOR = new Creator<NoticeList>() {
        @Override
        public NoticeList createFromParcel(Parcel in) {
            return new NoticeList(in);
        }

        @Override
        public NoticeList[] newArray(int size) {
            return new NoticeList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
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
}
