/*
 * Parses an order-history JSON response into a list of order records, each with its purchased
 * goods, and wraps the list with the response code, message and time in a ResultBody. format fills
 * each record through its setters, and the getters then return the parsed values.
 * getOrderGoodsName derives a single label from the first goods entry. Amounts and times stay as
 * the strings the server sent and are never parsed as numbers.
 */
package com.ixtalor.sdk.ui.data.model;

import com.ixtalor.sdk.ui.data.api.ResultBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderList {
    private String ordernumber;
    private int game_id;
    private String orderamount;
    private int status;
    private String payamount;
    private String createtime;
    private String icon;
    private int cp_id;
    private String game_name;
    private String gamename;
    private String nickname;
    private List<OrderGoods> order_goods;

    /**
     * A missing "code" or "time" parses as 0, and a missing "msg" as an empty string. The
     * list-bearing ResultBody is returned only when "data" is a JSON object; when "data" is
     * absent, null or another type, the result carries no list. Malformed source throws
     * JSONException from the constructor.
     */
    public static ResultBody<List<OrderList>> format(String source) throws JSONException {
        JSONObject jsonObject = new JSONObject(source);
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        long time = jsonObject.optLong("time");
        JSONArray jsonArray;
        if (jsonObject.has("data") && jsonObject.optJSONObject("data") != null) {
            JSONObject dataJson = jsonObject.optJSONObject("data");
            if (dataJson != null) {
                // A missing or non-array "orderList" gives null here. The loop bound below turns
                // that into zero iterations, so the result holds an empty list rather than none.
                jsonArray = dataJson.optJSONArray("orderList");
            } else {
                jsonArray = new JSONArray();
            }
            List<OrderList> orderList = new ArrayList<>();

            for (int i = 0; i < (jsonArray == null ? 0 : jsonArray.length()); i++) {
                // getJSONObject throws JSONException when an element is not an object, so one bad
                // entry aborts the whole parse.
                JSONObject data = jsonArray.getJSONObject(i);
                OrderList order = new OrderList();
                order.setOrderNumber(data.optString("ordernumber"));
                order.setGameId(data.optInt("game_id"));
                order.setOrderAmount(data.optString("orderamount"));
                order.setStatus(data.optInt("status"));
                order.setCreateTime(data.optString("createtime"));
                order.setPayAmount(data.optString("payamount"));
                order.setIcon(data.optString("icon"));
                order.setCpId(data.optInt("cp_id"));
                // The record keeps two name fields filled from separate keys, "gamename" and
                // "game_name"; getGameName and getGame_name each return only their own key's
                // value.
                order.setGameName(data.optString("gamename"));
                order.setNickname(data.optString("nickname"));
                order.setGame_name(data.optString("game_name"));

                JSONArray orderGoodsJsonArray = data.optJSONArray("order_goods");
                // Each parsed order gets its own list, which is empty when "order_goods" is
                // missing or not an array, so a parsed order always carries a non-null goods list.
                List<OrderGoods> orderGoodsList = new ArrayList<>();
                for (int j = 0; j < (orderGoodsJsonArray == null ? 0 : orderGoodsJsonArray.length()); j++) {
                    JSONObject orderGoodsJson = orderGoodsJsonArray.optJSONObject(j);
                    OrderGoods orderGoods = new OrderGoods();
                    orderGoods.setName(orderGoodsJson.optString("name"));
                    orderGoods.setDetails(orderGoodsJson.optString("details"));
                    orderGoodsList.add(orderGoods);
                }
                order.setOrderGoods(orderGoodsList);
                orderList.add(order);
            }
            return ResultBody.create(orderList, code, msg, time);
        }
        return ResultBody.create(code, msg, time);
    }

    public void setOrderNumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public void setGameId(int game_id) {
        this.game_id = game_id;
    }

    public void setOrderAmount(String orderamount) {
        this.orderamount = orderamount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreateTime(String createtime) {
        this.createtime = createtime;
    }

    public void setPayAmount(String payamount) {
        this.payamount = payamount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCpId(int cp_id) {
        this.cp_id = cp_id;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGameName(String gamename) {
        this.gamename = gamename;
    }

    public void setOrderGoods(List<OrderGoods> order_goods) {
        this.order_goods = order_goods;
    }

    public int getCpId() {
        return cp_id;
    }

    public String getCreateTime() {
        return createtime;
    }

    public int getGameId() {
        return game_id;
    }

    public String getGameName() {
        return gamename;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrderAmount() {
        return orderamount;
    }

    public List<OrderGoods> getOrderGoods() {
        return order_goods;
    }

    /**
     * Returns the first goods entry's name, or an empty string when the list is null or empty. For
     * example, goods [{name:"A"},{name:"B"}] give "A". For a parsed entry with no "name" key, the
     * result is also an empty string, because optString supplied it.
     */
    public String getOrderGoodsName() {
        return (getOrderGoods() != null && getOrderGoods().size() > 0) ? getOrderGoods().get(0).getName() : "";
    }

    public String getOrderNumber() {
        return ordernumber;
    }

    public String getPayAmount() {
        return payamount;
    }

    public int getStatus() {
        return status;
    }

    /**
     * One purchased item of an order, holding the raw "name" and "details" strings from one
     * "order_goods" element.
     */
    public static class OrderGoods {
        private String details;
        private String name;

        public void setName(String name) {
            this.name = name;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getDetails() {
            return details;
        }

        public String getName() {
            return name;
        }
    }
}
