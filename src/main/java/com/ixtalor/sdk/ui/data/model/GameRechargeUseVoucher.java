/*
 * Models a voucher usable for a game recharge and parses the server's paged reply into such
 * vouchers. format takes code and msg from the envelope, reads data.total, and turns each object
 * of data.list into one instance through its setters. It returns the total and the list as a Pair
 * in a ResultBody. The getters return the stored values; isSelected is written only by setSelected
 * and never by parsing, so it is false on every parsed voucher.
 */
package com.ixtalor.sdk.ui.data.model;

import android.util.Pair;

import com.ixtalor.sdk.ui.data.api.ResultBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameRechargeUseVoucher {

    private int id;
    private String startTime;
    private String endTime;
    /**
     * balance and surplusBalance are kept as the strings sent by the server, so any arithmetic on
     * them needs parsing by the caller.
     */
    private String balance;
    private String surplusBalance;
    private String orderNumber;
    private String createTime;
    private int gameId;
    private String expire;
    private String money;
    private String name;
    private boolean isSelected;

    public void setId(int id) {
        this.id = id;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setSurplusBalance(String surplusBalance) {
        this.surplusBalance = surplusBalance;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getBalance() {
        return balance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExpire() {
        return expire;
    }

    public int getGameId() {
        return gameId;
    }

    public int getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSurplusBalance() {
        return surplusBalance;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public static ResultBody<Pair<Integer, List<GameRechargeUseVoucher>>> format(String json) throws JSONException {
        JSONObject jsonObj = new JSONObject(json);
        int code = jsonObj.optInt("code");
        String msg = jsonObj.optString("msg");

        // A missing data key, or a data value that is not an object, yields a ResultBody with only
        // code and msg; no Pair is built.
        if (!jsonObj.has("data") || jsonObj.optJSONObject("data") == null){
            return ResultBody.create(code, msg);
        }

        JSONObject dataObj = jsonObj.optJSONObject("data");
        // total is whatever data.total says, or 0 when absent, and may differ from the number of
        // items: data {"total":12,"list":[v]} gives Pair(12, [v]).
        int total = 0;
        if (dataObj != null) {
            total = dataObj.optInt("total");
        }

        List<GameRechargeUseVoucher> datas = new ArrayList<>();

        JSONArray itemArray;
        if (dataObj != null) {
            itemArray = dataObj.optJSONArray("list");
        } else {
            itemArray = new JSONArray();
        }
        // When list is absent or not an array, itemArray is null and the bound evaluates to 0, so
        // the list comes back empty.
        for (int i = 0; i < (itemArray != null ? itemArray.length() : 0); ++i) {

            JSONObject jsonObject = itemArray.optJSONObject(i);
            GameRechargeUseVoucher item = new GameRechargeUseVoucher();
            item.setId(jsonObject.optInt("id"));
            item.setStartTime(jsonObject.optString("starttime"));
            item.setEndTime(jsonObject.optString("endtime"));
            item.setBalance(jsonObject.optString("balance"));
            item.setSurplusBalance(jsonObject.optString("surplusbalance"));
            item.setOrderNumber(jsonObject.optString("ordernumber"));
            item.setCreateTime(jsonObject.optString("createtime"));
            // game_id is the only underscored key here and is read as an int; optInt turns a
            // missing or non-numeric value into 0.
            item.setGameId(jsonObject.optInt("game_id"));
            item.setExpire(jsonObject.optString("expire"));
            item.setMoney(jsonObject.optString("money"));
            item.setName(jsonObject.optString("name"));

            datas.add(item);
        }

        return ResultBody.create(Pair.create(total, datas), code, msg);
    }
}
