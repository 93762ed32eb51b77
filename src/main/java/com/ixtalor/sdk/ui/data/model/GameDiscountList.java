/*
 * Models a coupon offered for a game and parses a response into a flag plus a list of coupons. For
 * an object-valued data, format reads code and msg, takes is_app_show as a boolean, and turns each
 * element of the list array into an instance filled through the setters. The result pairs that
 * flag with the list, so callers read first for the flag and second for the coupons. getEndTime
 * and getTimeLimit substitute an empty string when TextHelper.isNotEmpty rejects the stored value,
 * while the other getters return their fields unchanged.
 */
package com.ixtalor.sdk.ui.data.model;

import android.util.Pair;

import com.ixtalor.sdk.core.util.TextHelper;
import com.ixtalor.sdk.ui.data.api.ResultBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功 能: 游戏折扣优惠券
 */
public class GameDiscountList {
    private int id;
    private String name;
    private String amount;
    private String threshold;
    private String beginTime;
    private String closeTime;
    private int status;
    private int stock;// 优惠券剩余
    private int total;// 优惠券总数量
    private String gameIds;
    private int periodType;
    private String period;
    private String timeLimit;
    /**
     * Stored as the raw int from is_receive; this class does no mapping of it to a boolean.
     */
    private int isReceive;
    private String range;
    private String endTime;

    /**
     * Returns a Pair of Boolean and List. For data {"is_app_show": true, "list": [{"id": 7}]}, the
     * pair is true plus one coupon with id 7 and every other field empty or 0. A missing
     * is_app_show reads as false through optBoolean, and a data value that is absent or not an
     * object leaves only code and msg in the result.
     */
    public static ResultBody<Pair<Boolean, List<GameDiscountList>>> format(String json) throws JSONException {
        JSONObject body = new JSONObject(json);
        int code = body.optInt("code");
        String msg = body.optString("msg");
        if (body.has("data") && body.optJSONObject("data") != null) {
            JSONObject jsonObject = body.optJSONObject("data");
            boolean isAppShow = jsonObject != null && jsonObject.optBoolean("is_app_show");
            List<GameDiscountList> discountList = new ArrayList<>();
            // A missing list key makes optJSONArray return null, which the loop bound below treats
            // as length 0, so the coupon list stays empty but non-null.
            JSONArray jsonArray = jsonObject != null ? jsonObject.optJSONArray("list") : new JSONArray();
            for (int i = 0; i < (jsonArray != null ? jsonArray.length() : 0); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                GameDiscountList data = new GameDiscountList();
                data.setId(jsonObj.optInt("id"));
                data.setName(jsonObj.optString("name"));
                data.setAmount(jsonObj.optString("amount"));
                data.setThreshold(jsonObj.optString("threshold"));
                // The time keys begintime, closetime and endtime have no underscore, unlike
                // game_ids or period_type. A key spelled differently in the response simply reads
                // as an empty string.
                data.setBeginTime(jsonObj.optString("begintime"));
                data.setCloseTime(jsonObj.optString("closetime"));
                data.setStatus(jsonObj.optInt("status"));
                data.setStock(jsonObj.optInt("stock"));
                data.setTotal(jsonObj.optInt("total"));
                data.setGameIds(jsonObj.optString("game_ids"));
                data.setPeriodType(jsonObj.optInt("period_type"));
                data.setPeriod(jsonObj.optString("period"));
                data.setTimeLimit(jsonObj.optString("time_limit"));
                data.setIsReceive(jsonObj.optInt("is_receive"));
                data.setRange(jsonObj.optString("range"));
                data.setEndTime(jsonObj.optString("endtime"));
                discountList.add(data);
            }
            return ResultBody.create(Pair.create(isAppShow, discountList), code, msg);
        }
        return ResultBody.create(code, msg);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setGameIds(String gameIds) {
        this.gameIds = gameIds;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    /**
     * Falls back to an empty string so callers can put the result straight into text; getTimeLimit
     * follows the same rule.
     */
    public String getEndTime() {
        return TextHelper.isNotEmpty(endTime) ? endTime : "";
    }

    public String getGameIds() {
        return gameIds;
    }

    public int getId() {
        return id;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public String getName() {
        return name;
    }

    public String getPeriod() {
        return period;
    }

    public int getPeriodType() {
        return periodType;
    }

    public String getRange() {
        return range;
    }

    public int getStatus() {
        return status;
    }

    public int getStock() {
        return stock;
    }

    public String getThreshold() {
        return threshold;
    }

    public String getTimeLimit() {
        return TextHelper.isNotEmpty(timeLimit) ? timeLimit : "";
    }

    public int getTotal() {
        return total;
    }

    /**
     * Prints the raw fields, so endTime and timeLimit appear as stored, including null, rather
     * than through the empty-string fallback of their getters.
     */
    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", amount='" + amount + '\'' +
                ", threshold='" + threshold + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", closeTime='" + closeTime + '\'' +
                ", status=" + status +
                ", stock=" + stock +
                ", total=" + total +
                ", gameIds='" + gameIds + '\'' +
                ", periodType=" + periodType +
                ", period='" + period + '\'' +
                ", timeLimit='" + timeLimit + '\'' +
                ", isReceive=" + isReceive +
                ", range='" + range + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
