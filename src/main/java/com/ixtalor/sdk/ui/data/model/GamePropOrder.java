/*
 * Describes an order for a game prop together with the payment options offered for it, and parses
 * the order response into that shape. format reads code, msg and a top-level time. For an
 * object-valued data, it fills the order fields and builds an AppDiscount from the nested
 * app_discount object. It also converts the payList and payListExtend arrays into two lists of
 * PayMethodOptions.PayList. The time value is passed to ResultBody whether or not an order was
 * parsed.
 */
package com.ixtalor.sdk.ui.data.model;

import com.ixtalor.sdk.ui.data.api.ResultBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功 能: 游戏道具订单
 */
public class GamePropOrder {
    private AppDiscount appDiscount;
    private String gameIcon;
    //订单号
    private String orderNumber;
    //金额
    private String money;
    private String welfare;
    private String balance;
    private List<PayMethodOptions.PayList> payList;
    private List<PayMethodOptions.PayList> payListExtend;

    /**
     * Mixes lenient and strict lookups. optString falls back to an empty string, but getString on
     * balance and getJSONObject on app_discount throw JSONException when those keys are missing.
     * Such a response makes format throw instead of returning a result.
     */
    public static ResultBody<GamePropOrder> format(String json) throws JSONException {
        JSONObject body = new JSONObject(json);
        int code = body.optInt("code");
        String msg = body.optString("msg");
        // Read from the top level of the body, not from data, and 0 when absent.
        long time = body.optLong("time");
        if (body.has("data") && body.optJSONObject("data") != null) {
            JSONObject dataObj = body.optJSONObject("data");
            GamePropOrder orderBean = new GamePropOrder();
            orderBean.setGameIcon(dataObj.optString("game_icon"));
            orderBean.setOrderNumber(dataObj.optString("ordernumber"));
            orderBean.setMoney(dataObj.optString("money"));
            orderBean.setWelfare(dataObj.optString("welfare"));
            orderBean.setBalance(dataObj.getString("balance"));
            JSONObject discountBean = dataObj.getJSONObject("app_discount");
            orderBean.setAppDiscount(new AppDiscount(discountBean.optInt("pay_extend_id"), discountBean.optString("value")));
            List<PayMethodOptions.PayList> payListItems = new ArrayList<>();
            // payList and payListExtend use the same four keys per element. A missing array gives
            // an empty list rather than null, so getPayList and getPayListExtend are non-null on
            // any order built here.
            JSONArray payListArray = dataObj.optJSONArray("payList");
            for (int i = 0; i < (payListArray == null ? 0 : payListArray.length()); i++) {
                // getJSONObject, unlike optJSONObject, throws JSONException if an element is not
                // an object, which aborts the whole parse.
                JSONObject jsonObj = payListArray.getJSONObject(i);
                PayMethodOptions.PayList data = new PayMethodOptions.PayList();
                data.setPayCode(jsonObj.optString("pay_code"));
                data.setPayCodeName(jsonObj.optString("pay_code_name"));
                data.setPayStatus(jsonObj.optBoolean("pay_status"));
                data.setIcon(jsonObj.optString("icon"));
                payListItems.add(data);
            }
            orderBean.setPayList(payListItems);
            List<PayMethodOptions.PayList> payListExtendItems = new ArrayList<>();
            JSONArray payListExtendArray = dataObj.optJSONArray("payListExtend");
            for (int i = 0; i < (payListExtendArray == null ? 0 : payListExtendArray.length()); i++) {
                JSONObject jsonObj = payListExtendArray.getJSONObject(i);
                PayMethodOptions.PayList data = new PayMethodOptions.PayList();
                data.setPayCode(jsonObj.optString("pay_code"));
                data.setPayCodeName(jsonObj.optString("pay_code_name"));
                data.setPayStatus(jsonObj.optBoolean("pay_status"));
                data.setIcon(jsonObj.optString("icon"));
                payListExtendItems.add(data);
            }
            orderBean.setPayListExtend(payListExtendItems);

            return ResultBody.create(orderBean, code, msg, time);
        }
        return ResultBody.create(code, msg, time);
    }

    public void setAppDiscount(AppDiscount appDiscount) {
        this.appDiscount = appDiscount;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPayList(List<PayMethodOptions.PayList> payList) {
        this.payList = payList;
    }

    public void setPayListExtend(List<PayMethodOptions.PayList> payListExtend) {
        this.payListExtend = payListExtend;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Calls appDiscount.toString() directly, so appDiscount must be set first. Every order from
     * format has one, because format always constructs an AppDiscount from app_discount.
     */
    @Override
    public String toString() {
        return "{" +
                "appDiscount=" + appDiscount.toString() +
                ", gameIcon='" + gameIcon + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", money='" + money + '\'' +
                ", welfare='" + welfare + '\'' +
                ", balance='" + balance + '\'' +
                ", payList=" + payList +
                ", payListExtend=" + payListExtend +
                '}';
    }

    public AppDiscount getAppDiscount() {
        return appDiscount;
    }

    public String getBalance() {
        return balance;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public List<PayMethodOptions.PayList> getPayList() {
        return payList;
    }

    public List<PayMethodOptions.PayList> getPayListExtend() {
        return payListExtend;
    }

    public String getWelfare() {
        return welfare;
    }

    /**
     * Pairs the pay_extend_id from app_discount with its value string; value is kept as text and
     * is not parsed to a number in this class.
     */
    public static class AppDiscount {
        private int payExtendId;
        private String value;

        public AppDiscount(int payExtendId, String value) {
            this.payExtendId = payExtendId;
            this.value = value;
        }

        public void setPayExtendId(int payExtendId) {
            this.payExtendId = payExtendId;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getPayExtendId() {
            return payExtendId;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return "{" +
                    "payExtendId=" + payExtendId +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

}
