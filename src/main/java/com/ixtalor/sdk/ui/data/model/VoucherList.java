/*
 * Turns a voucher-list response whose data is a JSON array into a ResultBody holding one
 * VoucherList per element. The static format method creates each instance and fills it through the
 * setters, and the getters read the values back. Unlike the login parser, it carries no time
 * value.
 */
package com.ixtalor.sdk.ui.data.model;

import com.ixtalor.sdk.ui.data.api.ResultBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoucherList {

    private int gameId;
    private String balance;
    private String useBalance;
    private String startTime;
    private String endTime;
    private String gameName;

    /**
     * The list is returned whenever data is an array, whatever the code. An empty array gives an
     * empty list, while a missing data key or a data object gives the overload without data.
     */
    public static ResultBody<List<VoucherList>> format(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        VoucherList data;
        if (jsonObject.has("data") && jsonObject.optJSONArray("data") != null) {
            List<VoucherList> list = new ArrayList<>();
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            for (int i = 0; i < (jsonArray != null ? jsonArray.length() : 0); i++) {
                JSONObject dataJson = jsonArray.optJSONObject(i);
                data = new VoucherList();
                // Each element uses flat lowercase keys such as usebalance and starttime; missing
                // keys leave 0 or an empty string.
                data.setGameId(dataJson.optInt("game_id"));
                data.setBalance(dataJson.optString("balance"));
                data.setUseBalance(dataJson.optString("usebalance"));
                data.setStartTime(dataJson.optString("starttime"));
                data.setEndTime(dataJson.optString("endtime"));
                data.setGameName(dataJson.optString("gamename"));
                list.add(data);
            }
            return ResultBody.create(list, code, msg);
        }
        return ResultBody.create(code, msg);
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setUseBalance(String useBalance) {
        this.useBalance = useBalance;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getBalance() {
        return balance;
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

    public String getStartTime() {
        return startTime;
    }

    public String getUseBalance() {
        return useBalance;
    }
}
