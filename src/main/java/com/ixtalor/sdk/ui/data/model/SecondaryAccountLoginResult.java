/*
 * Parses the secondary-account login response into a ResultBody, and the class also serves as a
 * row of the secondary_account table through the Table and Column annotations. The static format
 * method is the entry point. It reads code, msg and time, picks one of three result shapes by
 * code, and fills fields through the setters. Getters expose the fields afterwards, with uid and
 * the play token passed through a TextHelper check. toString renders every field on one
 * brace-wrapped line.
 */
package com.ixtalor.sdk.ui.data.model;

import com.ixtalor.sdk.core.db.annotation.Column;
import com.ixtalor.sdk.core.db.annotation.Table;
import com.ixtalor.sdk.core.util.TextHelper;
import com.ixtalor.sdk.ui.data.api.ResultBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小号登录数据模型
 */
@Table(name = "secondary_account")
public class SecondaryAccountLoginResult {

    // 用户唯一标识
    @Column(name = "uid",isId = true,autoGen = false)
    private String uid;
    @Column(name = "id")
    private int id;
    @Column(name = "game_id")
    private int gameId;
    @Column(name = "nickname")
    private String nickname;
    @Column(name = "user_play_token")
    private String userPlayToken;
    /**
     * The column name id_card differs from the response key idcard that format reads into this
     * field.
     */
    @Column(name = "id_card")
    private String idCard;
    @Column(name = "real_name")
    private String realName;
    @Column(name = "pi")
    private String pi;
    @Column(name = "real_status")
    private int realStatus;
    /**
     * Unlike the fields taken from Info, visitors and first_time are read from the data object
     * itself.
     */
    @Column(name = "visitors")
    private int visitors;
    @Column(name = "first_time")
    private int firstTime;

    /**
     * Code 1 with a data object yields a fully populated result. Code 2 with a data object yields
     * one carrying only firstTime, with the other fields left at null or 0. Any other case returns
     * the ResultBody overload without data, including a code 1 reply whose data is missing or not
     * an object. A response that is not valid JSON throws JSONException from the JSONObject
     * constructor.
     */
    public static ResultBody<SecondaryAccountLoginResult> format(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        long time = jsonObject.optLong("time");
        SecondaryAccountLoginResult data;
        // The has call and the null check together require data to be present and to be a JSON
        // object; a data array or string falls through to the next branch.
        if (code == 1 && jsonObject.has("data") && jsonObject.optJSONObject("data") != null) {
            JSONObject dataJson = jsonObject.optJSONObject("data");
            // The account fields sit one level deeper, under data.Info; missing keys become 0 or
            // an empty string through optInt and optString.
            JSONObject infoJson = dataJson.optJSONObject("Info");
            data = new SecondaryAccountLoginResult();
            data.setId(infoJson.optInt("id"));
            data.setGameId(infoJson.optInt("game_id"));
            data.setNickname(infoJson.optString("nickname"));
            data.setUid(infoJson.optString("uid"));
            data.setUserPlayToken(infoJson.optString("user_play_token"));
            data.setIdCard(infoJson.optString("idcard"));
            data.setRealName(infoJson.optString("realname"));
            data.setPi(infoJson.optString("pi"));
            data.setRealStatus(infoJson.optInt("real_status"));
            data.setVisitors(dataJson.optInt("visitors"));
            data.setFirstTime(dataJson.optInt("first_time"));
            return ResultBody.create(data, code, msg, time);
        } else if (code == 2 && jsonObject.has("data") && jsonObject.optJSONObject("data") != null) {
            JSONObject dataJson = jsonObject.optJSONObject("data");
            data = new SecondaryAccountLoginResult();
            // Only first_time is taken here, so uid and userPlayToken stay unset, and their
            // getters apply the TextHelper fallback.
            data.setFirstTime(dataJson != null ? dataJson.optInt("first_time") : 0);
            return ResultBody.create(data, code, msg, time);
        }
        return ResultBody.create(code, msg, time);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserPlayToken(String userPlayToken) {
        this.userPlayToken = userPlayToken;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setPi(String pi) {
        this.pi = pi;
    }

    public void setRealStatus(int realStatus) {
        this.realStatus = realStatus;
    }

    public void setVisitors(int visitors) {
        this.visitors = visitors;
    }

    public void setFirstTime(int firstTime) {
        this.firstTime = firstTime;
    }

    public int getFirstTime() {
        return firstTime;
    }

    public int getGameId() {
        return gameId;
    }

    public int getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPi() {
        return pi;
    }

    public String getRealName() {
        return realName;
    }

    public int getRealStatus() {
        return realStatus;
    }

    /**
     * Returns an empty string in place of any value that TextHelper.isNotEmpty rejects.
     */
    public String getUid() {
        return TextHelper.isNotEmpty(uid) ? uid : "";
    }

    /**
     * Applies the same fallback as getUid, for the play token.
     */
    public String getUserPlayToken() {
        return TextHelper.isNotEmpty(userPlayToken) ? userPlayToken : "";
    }

    public int getVisitors() {
        return visitors;
    }

    @Override
    public String toString() {
        return "{" +
                "uid='" + uid + '\'' +
                ", id=" + id +
                ", gameId=" + gameId +
                ", nickname='" + nickname + '\'' +
                ", userPlayToken='" + userPlayToken + '\'' +
                ", idCard='" + idCard + '\'' +
                ", realName='" + realName + '\'' +
                ", pi='" + pi + '\'' +
                ", realStatus=" + realStatus +
                ", visitors=" + visitors +
                ", firstTime=" + firstTime +
                '}';
    }
}
