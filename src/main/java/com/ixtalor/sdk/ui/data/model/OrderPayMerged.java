/*
 * Holds one payment part (code, amount and extension ID) and serializes a keyed collection of such
 * parts into a JSON array string. Instances come from the create factories or setters and are
 * passed to toConverter inside a map. Only the map values are written; the keys themselves never
 * appear in the output.
 */
package com.ixtalor.sdk.ui.data.model;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayMerged {
    private String payCode;
    private String payAmount;
    // 扩展ID
    private String payExtendId;

    public OrderPayMerged() {
    }

    public OrderPayMerged(String payCode, String payAmount, String payExtendId) {
        this.payCode = payCode;
        this.payAmount = payAmount;
        this.payExtendId = payExtendId;
    }

    /**
     * A null map gives an empty string, while an empty map gives "[]". Entries follow the map's
     * key iteration order. For example, one value create("x", "10") yields
     * [{"pay_code":"x","pay_amount":"10","pay_extend_id":""}]. With org.json, putting a null value
     * removes that key, so a null amount leaves "pay_amount" out of its object.
     */
    public static String toConverter(Map<String, OrderPayMerged> orderPayType) {
        if(orderPayType == null){
            return "";
        }
        JSONArray payListJson = new JSONArray();
        Set<String> keys = orderPayType.keySet();
        for (String key : keys) {
            OrderPayMerged payMerged = orderPayType.get(key);
            try {
                JSONObject payJson = new JSONObject();
                payJson.put("pay_code", payMerged.getPayCode());
                payJson.put("pay_amount", payMerged.getPayAmount());
                payJson.put("pay_extend_id", payMerged.getPayExtendId());
                payListJson.put(payJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return payListJson.toString();
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayExtendId(String payExtendId) {
        this.payExtendId = payExtendId;
    }

    /**
     * Uses an empty extension ID rather than null, so the "pay_extend_id" key still appears in the
     * toConverter output.
     */
    public static OrderPayMerged create(String payCode, String payAmount) {
        return create(payCode, payAmount, "");
    }

    public static OrderPayMerged create(String payCode, String payAmount, String payExtendId) {
        return new OrderPayMerged(payCode, payAmount, payExtendId);
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getPayExtendId() {
        return payExtendId;
    }
}
