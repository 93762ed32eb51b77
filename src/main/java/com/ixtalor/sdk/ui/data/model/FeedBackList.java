/*
 * Parses the "data.opinionList" array of a server reply into FeedBackList entries. Each entry has
 * an id, a message, a create time, a read flag and a status. Entries implement Parcelable so they
 * can be placed in Intents and Bundles. Fields are public and named after the JSON keys.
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

public class FeedBackList implements Parcelable {

    public int id;
    public String message;
    public String createtime;
    public int is_read;
    public int status;
    /**
     * Throws JSONException when response is not a JSON object. The result carries code, msg and
     * time from the top-level object.
     */
    public static ResultBody<List<FeedBackList>> format(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        long time = jsonObject.optLong("time");
        // A missing or non-object "data" yields a result with no list at all.
        if (!jsonObject.has("data") || jsonObject.optJSONObject("data") == null) {
            return ResultBody.create(code, msg, time);
        }
        JSONObject data = jsonObject.optJSONObject("data");
        // When data lacks an "opinionList" array, dataList is null, the loop runs zero times and
        // the result holds an empty list.
        JSONArray dataList= data != null ?data.optJSONArray("opinionList") : new JSONArray();
        List<FeedBackList> list = new ArrayList<>();
        for (int i = 0; i < (dataList != null?dataList.length():0); i++) {
            // getJSONObject throws JSONException for any non-object element, failing the whole
            // parse.
            JSONObject opinion = dataList.getJSONObject(i);
            FeedBackList feedBackList=new FeedBackList();
            feedBackList.setId(opinion.optInt("id"));
            feedBackList.setMessage(opinion.optString("message"));
            feedBackList.setStatus(opinion.optInt("status"));
            feedBackList.setCreatetime(opinion.optString("createtime"));
            // Missing numeric keys read as 0 and missing strings as "".
            feedBackList.setIs_read(opinion.optInt("is_read"));
            list.add(feedBackList);
        }
        return ResultBody.create(list, code, msg, time);
    }

    /**
     * Private, so instances come only from format or from a Parcel through CREATOR.
     */
    private FeedBackList() {
    }

    /**
     * Must read in the exact order writeToParcel writes: id, message, createtime, is_read, status;
     * a mismatch shifts every later value.
     */
    protected FeedBackList(Parcel in) {
        id = in.readInt();
        message = in.readString();
        createtime = in.readString();
        is_read = in.readInt();
        status = in.readInt();
    }

    public static final Creator<FeedBackList> CREATOR = new Creator<FeedBackList>() {
        @Override
        public FeedBackList createFromParcel(Parcel in) {
            return new FeedBackList(in);
        }

        @Override
        public FeedBackList[] newArray(int size) {
            return new FeedBackList[size];
        }
    };

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be written here and read back at the same position in the Parcel
        // constructor.
        dest.writeInt(id);
        dest.writeString(message);
        dest.writeString(createtime);
        dest.writeInt(is_read);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getId() {
        return id;
    }

    public int getIs_read() {
        return is_read;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // The label reads FeedBackBean, not the class name.
        return "FeedBackBean{" +
                "id=" + id +
                ", message='" + message + '\'' +
                ", createtime='" + createtime + '\'' +
                ", is_read=" + is_read +
                ", status=" + status +
                '}';
    }
}
