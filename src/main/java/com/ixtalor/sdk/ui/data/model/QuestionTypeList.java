/*
 * Parses a response that lists question types into entries of id, icon and type name, and wraps
 * them with code and message in a ResultBody. Unlike the order and payment parsers, it reads no
 * "time" field. Entries are filled through setters during parsing and are Parcelable so they can
 * pass between Android components.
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

public class QuestionTypeList implements Parcelable {
    private String icon;
    private String typename;
    private int id;

    public QuestionTypeList() {
    }

    /**
     * Reads icon, typename, then id, matching the order used by writeToParcel.
     */
    protected QuestionTypeList(Parcel in) {
        icon = in.readString();
        typename = in.readString();
        id = in.readInt();
    }

    /**
     * The list-bearing result is returned only when "data" is a JSON object; otherwise only code
     * and msg are wrapped. A missing "code" is 0 and a missing "msg" is an empty string. A missing
     * or non-array "typeList" yields an empty list, because a null array bounds the loop at zero.
     */
    public static ResultBody<List<QuestionTypeList>> format(String source) throws JSONException {
        JSONObject jsonObject = new JSONObject(source);

        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        if (jsonObject.has("data") && jsonObject.optJSONObject("data") != null) {
            List<QuestionTypeList> questionList = new ArrayList<>();
            JSONObject data = jsonObject.optJSONObject("data");
            JSONArray jsonArray;
            if (data != null) {
                jsonArray = data.optJSONArray("typeList");
            } else {
                jsonArray = new JSONArray();
            }

            for (int i = 0; i < (jsonArray == null ? 0 : jsonArray.length()); i++) {
                JSONObject jsonQuestion = jsonArray.optJSONObject(i);
                QuestionTypeList question = new QuestionTypeList();
                // A missing "id" becomes 0 and missing "icon" or "typename" become empty strings,
                // so parsed entries hold no null fields.
                question.setId(jsonQuestion.optInt("id"));
                question.setIcon(jsonQuestion.optString("icon"));
                question.setTypename(jsonQuestion.optString("typename"));

                questionList.add(question);
            }

            return ResultBody.create(questionList, code, msg);
        }

        return ResultBody.create(code, msg);
    }

    public static final Creator<QuestionTypeList> CREATOR = new Creator<QuestionTypeList>() {
        @Override
        public QuestionTypeList createFromParcel(Parcel in) {
            return new QuestionTypeList(in);
        }

        @Override
        public QuestionTypeList[] newArray(int size) {
            return new QuestionTypeList[size];
        }
    };

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must stay in step with the Parcel constructor: icon, typename, then id.
        dest.writeString(icon);
        dest.writeString(typename);
        dest.writeInt(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getTypename() {
        return typename;
    }
}
