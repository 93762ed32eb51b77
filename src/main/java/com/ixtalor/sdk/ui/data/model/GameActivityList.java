/*
 * Holds one activity entry for a game and turns a JSON response into a list of such entries.
 * format parses the response envelope and reads code and msg. When a data object is present, it
 * walks that object's giftList array and fills a fresh instance for each element through the
 * setters. Instances travel between Android components as Parcelables: writeToParcel writes the
 * thirteen fields in one fixed order, and the Parcel constructor reads them back in that same
 * order, so the two must always be edited together.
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

/**
 * 功 能: 游戏活动
 */
public class GameActivityList implements Parcelable {
    private String identification;
    private int gameId;
    private String title;
    private int id;
    private String cover;
    private String introduce;
    private String label;
    private int btTypeId;
    private int pidType;
    private String gameName;
    private String icon;
    private String keyTag;
    private String tag;

    /**
     * Public no-arg constructor used by format; every field keeps its Java default, null or 0,
     * until a setter runs.
     */
    public GameActivityList() {
        
    }

    /**
     * Rebuilds an instance from a Parcel. The read order here, with strings and ints interleaved,
     * must mirror writeToParcel exactly, otherwise values land in the wrong fields or a string is
     * read where an int was written.
     */
    protected GameActivityList(Parcel in) {
        identification = in.readString();
        gameId = in.readInt();
        title = in.readString();
        id = in.readInt();
        cover = in.readString();
        introduce = in.readString();
        label = in.readString();
        btTypeId = in.readInt();
        pidType = in.readInt();
        gameName = in.readString();
        icon = in.readString();
        keyTag = in.readString();
        tag = in.readString();
    }

    /**
     * Creator that Android uses to unparcel single instances and typed arrays; one method
     * delegates to the Parcel constructor and the other only allocates an array.
     */
    public static final Creator<GameActivityList> CREATOR = new Creator<GameActivityList>() {
        @Override
        public GameActivityList createFromParcel(Parcel in) {
            return new GameActivityList(in);
        }

        @Override
        public GameActivityList[] newArray(int size) {
            return new GameActivityList[size];
        }
    };

    /**
     * Parses a full response string. A malformed string makes the JSONObject constructor throw
     * JSONException, while a missing code or msg falls back to 0 or an empty string. Only when
     * data is present and is an object does the method build a list; otherwise the result is
     * created from code and msg alone.
     */
    public static ResultBody<List<GameActivityList>> format(String json) throws JSONException {
        JSONObject body = new JSONObject(json);
        int code = body.optInt("code");
        String msg = body.optString("msg");
        if (body.has("data") && body.optJSONObject("data") != null) {
            JSONArray jsonArray = body.optJSONObject("data").optJSONArray("giftList");
            List<GameActivityList> data = new ArrayList<>();
            // A missing or non-array giftList makes optJSONArray return null, which this bound
            // turns into 0, so the loop body never runs.
            for (int i = 0; i < (jsonArray == null ? 0 : jsonArray.length()); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                GameActivityList gameInfoBean = new GameActivityList();
                // JSON keys are snake_case while the setters are camelCase. Each optString falls
                // back to an empty string and each optInt to 0 when its key is absent, so an entry
                // holding only an id still yields an object whose other text fields are empty and
                // whose other ints are 0.
                gameInfoBean.setIdentification(jsonObj.optString("identification"));
                gameInfoBean.setGameId(jsonObj.optInt("game_id"));
                gameInfoBean.setTitle(jsonObj.optString("title"));
                gameInfoBean.setId(jsonObj.optInt("id"));
                gameInfoBean.setCover(jsonObj.optString("cover"));
                gameInfoBean.setIntroduce(jsonObj.optString("introduce"));
                gameInfoBean.setLabel(jsonObj.optString("label"));
                gameInfoBean.setBtTypeId(jsonObj.optInt("bt_type_id"));
                gameInfoBean.setPidType(jsonObj.optInt("pid_type"));
                gameInfoBean.setGameName(jsonObj.optString("game_name"));
                gameInfoBean.setIcon(jsonObj.optString("icon"));
                gameInfoBean.setKeyTag(jsonObj.optString("key_tag"));
                gameInfoBean.setTag(jsonObj.optString("tag"));
                data.add(gameInfoBean);
            }
            // An empty or missing giftList still gives a non-null, empty list here, so callers can
            // tell "no entries" apart from "no data".
            return ResultBody.create( data, code, msg);
        }
        return ResultBody.create(code, msg);
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setBtTypeId(int btTypeId) {
        this.btTypeId = btTypeId;
    }

    public void setPidType(int pidType) {
        this.pidType = pidType;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setKeyTag(String keyTag) {
        this.keyTag = keyTag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the layout the Parcel constructor reads back: identification, gameId,
     * title, id, and so on down to tag.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identification);
        dest.writeInt(gameId);
        dest.writeString(title);
        dest.writeInt(id);
        dest.writeString(cover);
        dest.writeString(introduce);
        dest.writeString(label);
        dest.writeInt(btTypeId);
        dest.writeInt(pidType);
        dest.writeString(gameName);
        dest.writeString(icon);
        dest.writeString(keyTag);
        dest.writeString(tag);
    }

    public int getBtTypeId() {
        return btTypeId;
    }

    public String getCover() {
        return cover;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getIdentification() {
        return identification;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getKeyTag() {
        return keyTag;
    }

    public String getLabel() {
        return label;
    }

    public int getPidType() {
        return pidType;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}
