/*
 * Parses a wallet record response in which data is an object and the records sit in its list
 * array, yielding a ResultBody that holds one WalletRecordList per array element. format is the
 * only place here that fills instances, through the setters. The getters then read back eleven
 * values: ids and money_type as ints, and amounts, times and welfare as strings.
 */
package com.ixtalor.sdk.ui.data.model;

import com.ixtalor.sdk.ui.data.api.ResultBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletRecordList {

    /**
     * id
     * amount
     * user_id
     * type
     * transaction_money_records_type
     * transaction_money_records_id
     * createtime
     * welfare
     * ordernumber
     * money_type
     * title
     */

    private int id;
    /**
     * Amounts are held as the response's strings and are not parsed into numbers.
     */
    private String amount;
    private int userId;
    private String type;
    private String transactionMoneyRecordsType;
    private int transactionMoneyRecordsId;
    private String createTime;
    private String welfare;
    private String orderNumber;
    private int moneyType;
    private String title;

    /**
     * The nesting differs from VoucherList: data must be an object, not an array. The code is not
     * checked, so an error response that still carries a data object returns a list. A response
     * without a data object gives the overload with only code and msg.
     */
    public static ResultBody<List<WalletRecordList>> format(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        WalletRecordList data;
        if (jsonObject.has("data") && jsonObject.optJSONObject("data") != null) {
            JSONObject dataJson = jsonObject.optJSONObject("data");
            List<WalletRecordList> list = new ArrayList<>();
            // A data object without a list key makes optJSONArray return null, and the loop bound
            // then treats it as length 0. The result is an empty list rather than the no-data
            // overload; for example, data {} gives a ResultBody with a list of size 0.
            JSONArray jsonArray = dataJson != null ? dataJson.optJSONArray("list") : new JSONArray();
            for (int i = 0; i < (jsonArray != null ? jsonArray.length() : 0); i++) {
                JSONObject recordJson = jsonArray.optJSONObject(i);
                data = new WalletRecordList();
                // Keys are read as written in the response: snake_case for user_id and money_type,
                // but run together for createtime and ordernumber. Absent keys leave 0 or an empty
                // string.
                data.setId(recordJson.optInt("id"));
                data.setAmount(recordJson.optString("amount"));
                data.setUserId(recordJson.optInt("user_id"));
                data.setType(recordJson.optString("type"));
                data.setTransactionMoneyRecordsType(recordJson.optString("transaction_money_records_type"));
                data.setTransactionMoneyRecordsId(recordJson.optInt("transaction_money_records_id"));
                data.setCreateTime(recordJson.optString("createtime"));
                data.setWelfare(recordJson.optString("welfare"));
                data.setOrderNumber(recordJson.optString("ordernumber"));
                data.setMoneyType(recordJson.optInt("money_type"));
                data.setTitle(recordJson.optString("title"));
                list.add(data);
            }
            return ResultBody.create(list, code, msg);
        }
        return ResultBody.create(code, msg);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTransactionMoneyRecordsType(String transactionMoneyRecordsType) {
        this.transactionMoneyRecordsType = transactionMoneyRecordsType;
    }

    public void setTransactionMoneyRecordsId(int transactionMoneyRecordsId) {
        this.transactionMoneyRecordsId = transactionMoneyRecordsId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getTitle() {
        return title;
    }

    public int getTransactionMoneyRecordsId() {
        return transactionMoneyRecordsId;
    }

    public String getTransactionMoneyRecordsType() {
        return transactionMoneyRecordsType;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public String getWelfare() {
        return welfare;
    }
}
