/*
 * Models a gift package for a game and parses a response into a total plus a list of gifts. For an
 * object-valued data, format reads code and msg, takes total, and maps each element of the list
 * array to an instance through the setters. Only format can create instances this way, because the
 * no-arg constructor is private. Instances cross component boundaries as Parcelables, and
 * writeToParcel and the Parcel constructor share one field order.
 */
package com.ixtalor.sdk.ui.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.ixtalor.sdk.ui.data.api.ResultBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功 能: 游戏优惠内容
 */
public class GameGiftList implements Parcelable {
    private int id;
    private String name;
    private int num;
    private String instructions;
    private String startTime; // 开始时间
    private String endTime; // 结束时间
    private String content;
    private int gameId;
    private int numGift;
    private String gameName;
    private String icon;
    private int giftStatus;
    private String key;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, name, num,
     * instructions, startTime, endTime, content, gameId, numGift, gameName, icon, giftStatus, key.
     * Adding a field means adding it at the same position in both places.
     */
    protected GameGiftList(Parcel in) {
        id = in.readInt();
        name = in.readString();
        num = in.readInt();
        instructions = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        content = in.readString();
        gameId = in.readInt();
        numGift = in.readInt();
        gameName = in.readString();
        icon = in.readString();
        giftStatus = in.readInt();
        key = in.readString();
    }

    public static final Creator<GameGiftList> CREATOR = new Creator<GameGiftList>() {
        @Override
        public GameGiftList createFromParcel(Parcel in) {
            return new GameGiftList(in);
        }

        @Override
        public GameGiftList[] newArray(int size) {
            return new GameGiftList[size];
        }
    };

    /**
     * Returns a Pair of Integer and List. The total is copied from data as sent and is not the
     * count of parsed entries, so data {"total": 25, "list": [three objects]} gives 25 paired with
     * three gifts. When data is missing or not an object, only code and msg reach the result.
     */
    public static ResultBody<Pair<Integer, List<GameGiftList>>> format(String json) throws JSONException {
        JSONObject body = new JSONObject(json);
        int code = body.optInt("code");
        String msg = body.optString("msg");
        if (body.has("data") && body.optJSONObject("data") != null) {
            JSONObject jsonObject = body.optJSONObject("data");
            int total = jsonObject != null ? jsonObject.optInt("total") : 0;
            List<GameGiftList> giftList = new ArrayList<>();
            // optJSONArray yields null when list is absent or not an array, and the loop bound
            // maps that to zero iterations.
            JSONArray jsonArray = jsonObject != null ? jsonObject.optJSONArray("list") : new JSONArray();
            for (int i = 0; i < (jsonArray != null ? jsonArray.length() : 0); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                GameGiftList data = new GameGiftList();
                data.setId(jsonObj.optInt("id"));
                data.setName(jsonObj.optString("name"));
                data.setNum(jsonObj.optInt("num"));
                // The key Instructions starts with a capital letter, and starttime, endtime,
                // numgift and gamename have no underscore. org.json lookups are case-sensitive, so
                // these spellings must match the response keys exactly, or the fields read as an
                // empty string or 0.
                data.setInstructions(jsonObj.optString("Instructions"));
                data.setStartTime(jsonObj.optString("starttime"));
                data.setEndTime(jsonObj.optString("endtime"));
                data.setContent(jsonObj.optString("content"));
                data.setGameId(jsonObj.optInt("game_id"));
                data.setNumGift(jsonObj.optInt("numgift"));
                data.setGameName(jsonObj.optString("gamename"));
                data.setIcon(jsonObj.optString("icon"));
                data.setGiftStatus(jsonObj.optInt("gift_status"));
                data.setKey(jsonObj.optString("key"));
                giftList.add(data);
            }
            return ResultBody.create(Pair.create(total, giftList), code, msg);
        }
        return ResultBody.create(code, msg);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setNumGift(int numGift) {
        this.numGift = numGift;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setGiftStatus(int giftStatus) {
        this.giftStatus = giftStatus;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order written here is the contract the Parcel constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(num);
        dest.writeString(instructions);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(content);
        dest.writeInt(gameId);
        dest.writeInt(numGift);
        dest.writeString(gameName);
        dest.writeString(icon);
        dest.writeInt(giftStatus);
        dest.writeString(key);
    }

    /**
     * Private, so outside code cannot build an empty instance; instances come only from format or
     * from the Parcel Creator.
     */
    private GameGiftList() {

    }

    public String getContent() {
        return content;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public int getGiftStatus() {
        return giftStatus;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getNumGift() {
        return numGift;
    }

    public String getStartTime() {
        return startTime;
    }
}
