/*
 * Models a coupon offered when recharging a game and parses the server's paged reply into such
 * coupons. format reads code and msg from the JSON envelope and takes data.total. It builds one
 * instance per object in data.list by calling the setters, then returns the total and the list as
 * a Pair inside a ResultBody. The getters just return the stored values, and isSelected is written
 * only through setSelected, never by parsing.
 */
package com.ixtalor.sdk.ui.data.model;

import android.util.Pair;

import com.ixtalor.sdk.ui.data.api.ResultBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameRechargeUseCoupon {

    /**
     * Apart from id and isSelected, every field keeps the raw string from the reply, so amounts,
     * fees and times are neither parsed nor checked here.
     */
    private int id;
    private String amount;
    private String startFee;
    private String startTime;
    private String endTime;
    private String reasons;
    private String range;
    private String createTime;
    private String expire;
    private String name;
    private String money;
    private String desc;
    private boolean isSelected;

    public void setId(int id) {
        this.id = id;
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

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExpire() {
        return expire;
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

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Throws JSONException only when the text is not a JSON object; absent keys fall back to
     * defaults, 0 from optInt and an empty string from optString.
     */
    public static ResultBody<Pair<Integer, List<GameRechargeUseCoupon>>> format(String json) throws JSONException {
        JSONObject jsonObj = new JSONObject(json);
        int code = jsonObj.optInt("code");
        String msg = jsonObj.optString("msg");

        // If data is missing or is not an object, for instance null or an array, the result
        // carries only code and msg and no Pair.
        if (!jsonObj.has("data") || jsonObj.optJSONObject("data") == null){
            return ResultBody.create(code, msg);
        }

        JSONObject dataObj = jsonObj.optJSONObject("data");
        // total comes from data.total, not from the list length: for data {"total":5,"list":[a,b]}
        // the result is Pair(5, [a, b]).
        int total = 0;
        if (dataObj != null) {
            total = dataObj.optInt("total");
        }

        List<GameRechargeUseCoupon> datas = new ArrayList<>();

        JSONArray itemArray;
        if (dataObj != null) {
            // optJSONArray returns null when list is absent or not an array; the loop bound is
            // then 0, and an empty list goes out with the total.
            itemArray = dataObj.optJSONArray("list");
        } else {
            itemArray = new JSONArray();
        }
        for (int i = 0; i < (itemArray != null ? itemArray.length() : 0); ++i) {

            JSONObject jsonObject = itemArray.optJSONObject(i);
            GameRechargeUseCoupon item = new GameRechargeUseCoupon();
            // Keys are all lowercase (startfee, starttime, endtime, createtime) while the setters
            // are camel case; a missing key leaves the field as an empty string rather than null.
            item.setId(jsonObject.optInt("id"));
            item.setAmount(jsonObject.optString("amount"));
            item.setStartFee(jsonObject.optString("startfee"));
            item.setStartTime(jsonObject.optString("starttime"));
            item.setEndTime(jsonObject.optString("endtime"));
            item.setReasons(jsonObject.optString("reasons"));
            item.setRange(jsonObject.optString("range"));
            item.setCreateTime(jsonObject.optString("createtime"));
            item.setExpire(jsonObject.optString("expire"));
            item.setMoney(jsonObject.optString("money"));
            item.setName(jsonObject.optString("name"));
            item.setDesc(jsonObject.optString("desc"));

            datas.add(item);
        }

        return ResultBody.create(Pair.create(total, datas), code, msg);
    }
}
