/*
 * Parses a wallet-details response whose data is a single JSON object into a WalletDetail wrapped
 * in a ResultBody. format reads code and msg, creates one instance when data is an object, and
 * copies nine string values into it through the setters. All amounts, including money and
 * usablemoney, are kept as the strings optString returns. The getters return the stored values,
 * and only getMoney substitutes an empty string.
 */
package com.ixtalor.sdk.ui.data.model;

import com.ixtalor.sdk.core.util.TextHelper;
import com.ixtalor.sdk.ui.data.api.ResultBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletDetail {

    private String userAli;

    private String money;

    private String userAliName;

    private String realName;

    private String idCard;

    private String payPassword;

    private String mobile;

    private String welfare;

    private String usableMoney;

    /**
     * The code value is not consulted: any response with a data object produces a populated
     * result. One without data, or with a non-object data value, produces the overload carrying
     * only code and msg.
     */
    public static ResultBody<WalletDetail> format(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        WalletDetail data;
        if (jsonObject.has("data") && jsonObject.optJSONObject("data") != null) {
            JSONObject dataJson = jsonObject.optJSONObject("data");
            data = new WalletDetail();
            // Each value falls back to an empty string if dataJson is null, and optString also
            // yields an empty string when a key is absent, so this path leaves no field null.
            data.setUserAli(dataJson != null ? dataJson.optString("userali") : "");
            data.setMoney(dataJson != null ? dataJson.optString("money") : "");
            data.setUserAliName(dataJson != null ? dataJson.optString("useraliname") : "");
            data.setRealName(dataJson != null ? dataJson.optString("realname") : "");
            data.setIdCard(dataJson != null ? dataJson.optString("idcard") : "");
            data.setPayPassword(dataJson != null ? dataJson.optString("paypassword") : "");
            data.setMobile(dataJson != null ? dataJson.optString("mobile") : "");
            data.setWelfare(dataJson != null ? dataJson.optString("welfare") : "");
            data.setUsableMoney(dataJson != null ? dataJson.optString("usablemoney") : "");
            return ResultBody.create(data, code, msg);
        }
        return ResultBody.create(code, msg);
    }


    public void setUserAli(String userAli) {
        this.userAli = userAli;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setUserAliName(String userAliName) {
        this.userAliName = userAliName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public void setUsableMoney(String usableMoney) {
        this.usableMoney = usableMoney;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Only money gets this guard; the other getters may return null on an instance built without
     * format.
     */
    public String getMoney() {
        return TextHelper.isNotEmpty(money) ? money : "";
    }

    public String getPayPassword() {
        return payPassword;
    }

    public String getRealName() {
        return realName;
    }

    public String getUsableMoney() {
        return usableMoney;
    }

    public String getUserAli() {
        return userAli;
    }

    public String getUserAliName() {
        return userAliName;
    }

    public String getWelfare() {
        return welfare;
    }
}
