/*
 * Reads a response carrying six discount-tab counters and exposes them as a plain value object.
 * format parses the envelope for code and msg. When data is an object, it copies the gift,
 * gift-already, activity, trading, coupon and coupon-already totals into a new instance through
 * the setters, and the getters only return them.
 */
package com.ixtalor.sdk.ui.data.model;

import com.ixtalor.sdk.ui.data.api.ResultBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功 能: 游戏折扣内容Tab数据
 */
public class GameDiscountCount {
    private int activityTotal;
    private int couponAlreadyTotal;
    private int couponTotal;
    private int giftAlreadyTotal;
    private int giftTotal;
    private int tradingTotal;

    /**
     * Each counter missing from data becomes 0 through optInt, so a data object of {"gift_total":
     * 3} yields giftTotal 3 and zero for the other five counters. If data is absent, null or not
     * an object, the result carries only code and msg.
     */
    public static ResultBody<GameDiscountCount> format(String json) throws JSONException {
        JSONObject body = new JSONObject(json);
        int code = body.optInt("code");
        String msg = body.optString("msg");
        if (body.has("data") && body.optJSONObject("data") != null) {
            JSONObject dataObj = body.optJSONObject("data");
            GameDiscountCount gameDiscountCount = new GameDiscountCount();
            gameDiscountCount.setGiftTotal(dataObj != null ? dataObj.optInt("gift_total") : 0);
            gameDiscountCount.setGiftAlreadyTotal(dataObj != null ? dataObj.optInt("gift_already_total") : 0);
            gameDiscountCount.setActivityTotal(dataObj != null ? dataObj.optInt("activity_total") : 0);
            gameDiscountCount.setTradingTotal(dataObj != null ? dataObj.optInt("trading_total") : 0);
            gameDiscountCount.setCouponTotal(dataObj != null ? dataObj.optInt("coupon_total") : 0);
            gameDiscountCount.setCouponAlreadyTotal(dataObj != null ? dataObj.optInt("coupon_already_total") : 0);
            return ResultBody.create(gameDiscountCount, code, msg);
        }
        return ResultBody.create(code, msg);
    }

    public void setGiftTotal(int giftTotal) {
        this.giftTotal = giftTotal;
    }

    public void setGiftAlreadyTotal(int giftAlreadyTotal) {
        this.giftAlreadyTotal = giftAlreadyTotal;
    }

    public void setActivityTotal(int activityTotal) {
        this.activityTotal = activityTotal;
    }

    public void setTradingTotal(int tradingTotal) {
        this.tradingTotal = tradingTotal;
    }

    public void setCouponTotal(int couponTotal) {
        this.couponTotal = couponTotal;
    }

    public void setCouponAlreadyTotal(int couponAlreadyTotal) {
        this.couponAlreadyTotal = couponAlreadyTotal;
    }

    public int getActivityTotal() {
        return activityTotal;
    }

    public int getCouponAlreadyTotal() {
        return couponAlreadyTotal;
    }

    public int getCouponTotal() {
        return couponTotal;
    }

    public int getGiftAlreadyTotal() {
        return giftAlreadyTotal;
    }

    public int getGiftTotal() {
        return giftTotal;
    }

    public int getTradingTotal() {
        return tradingTotal;
    }
}
