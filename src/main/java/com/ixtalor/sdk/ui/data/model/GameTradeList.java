/*
 * Models one entry of a game trade listing and parses a paged server reply into such entries.
 * format reads code and msg, takes data.total, and fills one instance per object in data.list via
 * its setters. It then wraps the total and the list as a Pair in a ResultBody. Unlike the coupon
 * and voucher models, it carries no selection flag.
 */
package com.ixtalor.sdk.ui.data.model;

import android.util.Pair;

import com.ixtalor.sdk.ui.data.api.ResultBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameTradeList {

    /**
     * Only id is numeric; price and payAmount stay as the server's strings, so formatting or
     * comparing amounts is left to the caller.
     */
    private String gameName;
    private String icon;
    private String price;
    private String payAmount;
    private String title;
    private String createTime;
    private String orderNumber;
    private int id;
    private String gameServer;
    private String features;

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGameServer(String gameServer) {
        this.gameServer = gameServer;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFeatures() {
        return features;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameServer() {
        return gameServer;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Throws JSONException only for text that is not a JSON object; missing keys become 0 or an
     * empty string through the opt calls.
     */
    public static ResultBody<Pair<Integer, List<GameTradeList>>> format(String json) throws JSONException {
        JSONObject jsonObj = new JSONObject(json);
        int code = jsonObj.optInt("code");
        String msg = jsonObj.optString("msg");

        // Without a data object the result holds code and msg alone and no Pair, so callers must
        // expect an empty payload.
        if (!jsonObj.has("data") || jsonObj.optJSONObject("data") == null){
            return ResultBody.create(code, msg);
        }

        JSONObject dataObj = jsonObj.optJSONObject("data");
        int total = 0;
        if (dataObj != null) {
            total = dataObj.optInt("total");
        }

        List<GameTradeList> datas = new ArrayList<>();

        JSONArray itemArray;
        if (dataObj != null) {
            // A missing or non-array list makes itemArray null, which the loop bound turns into
            // zero iterations and an empty list.
            itemArray = dataObj.optJSONArray("list");
        } else {
            itemArray = new JSONArray();
        }
        for (int i = 0; i < (itemArray != null ? itemArray.length() : 0); ++i) {

            JSONObject jsonObject = itemArray.optJSONObject(i);
            GameTradeList item = new GameTradeList();
            // Keys mix underscored names (game_name, game_server) with run-together ones
            // (payamount, createtime, ordernumber); each must match the server's spelling exactly,
            // or the field is left empty.
            item.setGameName(jsonObject.optString("game_name"));
            item.setIcon(jsonObject.optString("icon"));
            item.setPrice(jsonObject.optString("price"));
            item.setPayAmount(jsonObject.optString("payamount"));
            item.setTitle(jsonObject.optString("title"));
            item.setCreateTime(jsonObject.optString("createtime"));
            item.setOrderNumber(jsonObject.optString("ordernumber"));
            item.setId(jsonObject.optInt("id"));
            item.setGameServer(jsonObject.optString("game_server"));
            item.setFeatures(jsonObject.optString("features"));

            datas.add(item);
        }

        return ResultBody.create(Pair.create(total, datas), code, msg);
    }
}
