/*
 * Parses a server reply whose "data" is a JSON array of coupons into a list of CouponList objects.
 * Each entry records the game it belongs to, its amount and minimum fee, its start and end times,
 * its status and condition text. couponId and status are ints. Every other field is kept as the
 * text optString returns. The ResultBody carries only code and msg, with no time.
 */
package com.ixtalor.sdk.ui.data.model;

import com.ixtalor.sdk.ui.data.api.ResultBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponList {

    /**
     * Times, amounts and fees are kept as strings, exactly as optString renders them, and are not
     * parsed here.
     */
    private String timeLimit;
    private String endTimeLimit;
    private String gameName;
    private String gameId;
    private String name;
    private int couponId;
    private String amount;
    private String startFee;
    private String startTime;
    private String endTime;
    private int status;
    private String condition;
    private String reasons;
    private String range;
    private String createTime;

    /**
     * Throws JSONException when response is not a JSON object.
     */
    public static ResultBody<List<CouponList>> format(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        // Unlike the other parsers here, "data" must be an array. An object, or no data key,
        // yields a result with code and msg but no list.
        if (!jsonObject.has("data") || jsonObject.optJSONArray("data") == null) {
            return ResultBody.create(code, msg);
        }
        List<CouponList> couponList = new ArrayList<>();
        JSONArray couponArray = jsonObject.optJSONArray("data");
        // An empty array produces an empty list rather than a missing one.
        for (int i = 0; i < (couponArray != null ? couponArray.length() : 0); i++) {
            JSONObject data = couponArray.optJSONObject(i);
            CouponList couponInfo = new CouponList();
            // Server keys mix styles: time_limit and endtime_limit use underscores, while
            // startfee, starttime, endtime and createtime do not.
            couponInfo.setTimeLimit(data.optString("time_limit"));
            couponInfo.setEndTimeLimit(data.optString("endtime_limit"));
            couponInfo.setGameName(data.optString("game_name"));
            couponInfo.setGameId(data.optString("game_id"));
            couponInfo.setName(data.optString("name"));
            // coupon_id and status go through optInt, so a missing key or a non-numeric value
            // reads as 0.
            couponInfo.setCouponId(data.optInt("coupon_id"));
            // optString turns a numeric amount into its text, so an amount sent as the number 10
            // is stored as "10".
            couponInfo.setAmount(data.optString("amount"));
            couponInfo.setStartFee(data.optString("startfee"));
            couponInfo.setStartTime(data.optString("starttime"));
            couponInfo.setEndTime(data.optString("endtime"));
            couponInfo.setStatus(data.optInt("status"));
            couponInfo.setCondition(data.optString("condition"));
            couponInfo.setReasons(data.optString("reasons"));
            couponInfo.setRange(data.optString("range"));
            couponInfo.setCreateTime(data.optString("createtime"));
            // The entries keep the order of the server array.
            couponList.add(couponInfo);
        }
        return ResultBody.create(couponList, code, msg);
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setEndTimeLimit(String endTimeLimit) {
        this.endTimeLimit = endTimeLimit;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setStartFee(String startFee) {
        this.startFee = startFee;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the amount text as parsed; any arithmetic on it needs the caller to convert it
     * first.
     */
    public String getAmount() {
        return amount;
    }

    public String getCondition() {
        return condition;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndTimeLimit() {
        return endTimeLimit;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getName() {
        return name;
    }

    public String getRange() {
        return range;
    }

    public String getReasons() {
        return reasons;
    }

    public String getStartFee() {
        return startFee;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Holds the raw number from the reply; 0 also stands for a status that was missing.
     */
    public int getStatus() {
        return status;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

}
