/*
 * Builds an account from a server JSON reply or from the extras of an incoming Intent, and maps
 * its fields to columns of a stored table. format reads the top-level code, msg and time, then
 * fills a new Account from the nested "data" and "userInfo" objects. When code is 1 it passes the
 * result to AccountManager.with().modifyAccount before wrapping it in a ResultBody. formatAppAuth
 * fills the same fields from Bundle extras, but it never stores the account. Several getters
 * replace a value that TextHelper.isNotEmpty rejects with "", and hasMobile, hasSecurityCode and
 * isRealNameAuth build their answers on those getters.
 */
package com.ixtalor.sdk.ui.data.model;

import android.content.Intent;
import android.os.Bundle;

import com.ixtalor.sdk.core.db.annotation.Column;
import com.ixtalor.sdk.core.db.annotation.Table;
import com.ixtalor.sdk.core.util.TextHelper;
import com.ixtalor.sdk.ui.data.api.ResultBody;
import com.ixtalor.sdk.ui.data.db.AccountManager;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "account")
public class Account {
    @Column(autoGen = false, isId = true, name = "id")
    private int id;
    @Column(name = "username")
    private String username;
    @Column(name = "email")
    private String email;
    @Column(name = "mobile")
    private String mobile;
    @Column(name = "score")
    private int score;
    @Column(name = "token")
    private String token;
    @Column(name = "nickname")
    private String nickname;
    @Column(name = "id_card")
    private String idCard;
    @Column(name = "real_name")
    private String realName;
    @Column(name = "portrait")
    private String portrait;
    @Column(name = "promote_id")
    private int promoteId;
    @Column(name = "expires_in")
    private int expiresIn;
    @Column(name = "has_password")
    private int hasPassword;
    @Column(name = "is_password")
    private int isPassword;
    @Column(name = "visitors")
    private int visitors;
    @Column(name = "pi")
    private String pi;
    /**
     * Starts at 1 for every new instance; neither parser sets isReport, pi or idCardStatus, so
     * accounts built by format or formatAppAuth keep 1, null and 0 unless the setters are called.
     */
    @Column(name = "is_report")
    private int isReport = 1;
    @Column(name = "id_card_status")
    private int idCardStatus;


    /**
     * Throws JSONException when response is not a JSON object. Absent keys fall back to optInt's 0
     * and optString's "", so a partial userInfo still produces an account with the remaining
     * fields at defaults.
     */
    public static ResultBody<Account> format(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        long time = jsonObject.optLong("time");

        // A reply whose "data" is missing or not an object returns a ResultBody holding only code,
        // msg and time, with no account.
        if (!jsonObject.has("data") || jsonObject.optJSONObject("data") == null) {
            return ResultBody.create(code, msg, time);
        }
        Account account = new Account();
        JSONObject accountJson = jsonObject.optJSONObject("data") != null ? jsonObject.optJSONObject("data") : new JSONObject();
        // The user fields live one level deeper, under data.userInfo; when that object is absent
        // an empty JSONObject stands in, so every field read from it becomes 0 or "".
        JSONObject userInfo = accountJson != null&&accountJson.optJSONObject("userInfo") != null ? accountJson.optJSONObject("userInfo") : new JSONObject();
        account.setId(userInfo != null ? userInfo.optInt("id") : 0);
        account.setUsername(userInfo != null ? userInfo.optString("username") : "");
        account.setEmail(userInfo != null ? userInfo.optString("email") : "");
        account.setMobile(userInfo != null ? userInfo.optString("mobile") : "");
        account.setScore(userInfo != null ? userInfo.optInt("score") : 0);
        account.setToken(userInfo != null ? userInfo.optString("token") : "");
        account.setNickname(userInfo != null ? userInfo.optString("nickname") : "");
        account.setIdCard(userInfo != null ? userInfo.optString("idcard") : "");
        account.setRealName(userInfo != null ? userInfo.optString("realname") : "");
        account.setPortrait(userInfo != null ? userInfo.optString("portrait") : "");
        account.setPromoteId(userInfo != null ? userInfo.optInt("promote_id") : 0);
        account.setExpiresIn(userInfo != null ? userInfo.optInt("expires_in") : 0);
        account.setHasPassword(userInfo != null ? userInfo.optInt("has_password") : 0);
        // is_password and visitors are read from the data object itself, not from userInfo.
        account.setIsPassword(accountJson != null ? accountJson.optInt("is_password") : 0);
        account.setVisitors(accountJson != null ? accountJson.optInt("visitors") : 0);
        // Only code 1 persists the account; any other code still returns the parsed account.
        // Example: {"code":0,"data":{"userInfo":{"id":5}}} yields an account with id 5 that is not
        // passed to modifyAccount.
        if (code == 1) {
            AccountManager.with().modifyAccount(account);
        }
        return ResultBody.create(account, code, msg, time);
    }

    /**
     * Uses the same key names as the JSON userInfo object, but hasPassword, isPassword and
     * visitors are not read and stay 0. The result carries no time and is not persisted.
     */
    public static ResultBody<Account> formatAppAuth(Intent intent) {
        // Bundle.EMPTY stands in when the Intent has no extras, so every read below returns its
        // default.
        Bundle bundle = intent.getExtras() != null ? intent.getExtras() : Bundle.EMPTY;
        Account account = new Account();
        account.setId(bundle.getInt("id", 0));
        account.setUsername(bundle.getString("username", ""));
        account.setEmail(bundle.getString("email", ""));
        account.setMobile(bundle.getString("mobile", ""));
        account.setScore(bundle.getInt("score", 0));
        account.setToken(bundle.getString("token", ""));
        account.setNickname(bundle.getString("nickname", ""));
        account.setIdCard(bundle.getString("idcard", ""));
        account.setRealName(bundle.getString("realname", ""));
        account.setPortrait(bundle.getString("portrait", ""));
        account.setPromoteId(bundle.getInt("promote_id", 0));
        account.setExpiresIn(bundle.getInt("expires_in", 0));
        // A missing "code" extra reads as 0.
        int code = bundle.getInt("code", 0);
        String msg = bundle.getString("msg", "");
        return ResultBody.create(account, code, msg);

    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setPromoteId(int promoteId) {
        this.promoteId = promoteId;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setHasPassword(int hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void setIsPassword(int isPassword) {
        this.isPassword = isPassword;
    }

    public void setVisitors(int visitors) {
        this.visitors = visitors;
    }

    public void setPi(String pi) {
        this.pi = pi;
    }

    public void setIsReport(int isReport) {
        this.isReport = isReport;
    }

    public void setIdCardStatus(int idCardStatus) {
        this.idCardStatus = idCardStatus;
    }

    public String getEmail() {
        return email;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public int getHasPassword() {
        return hasPassword;
    }

    public int getId() {
        return id;
    }

    public String getIdCard() {
        // getIdCard, getMobile, getPi, getRealName and getToken return "" in place of any value
        // TextHelper.isNotEmpty rejects, so callers of these five never see null from them.
        return TextHelper.isNotEmpty(idCard)?idCard:"";
    }

    public int getIdCardStatus() {
        return idCardStatus;
    }

    public int getIsPassword() {
        return isPassword;
    }

    public int getIsReport() {
        return isReport;
    }

    public String getMobile() {
        return TextHelper.isNotEmpty(mobile)?mobile:"";
    }

    public String getNickname() {
        return nickname;
    }

    public String getPi() {
        return TextHelper.isNotEmpty(pi)?pi:"";
    }

    public String getPortrait() {
        return portrait;
    }

    public int getPromoteId() {
        return promoteId;
    }

    public String getRealName() {
        return TextHelper.isNotEmpty(realName)?realName:"";
    }

    public int getScore() {
        return score;
    }

    public String getToken() {
        return TextHelper.isNotEmpty(token)?token:"";
    }

    public String getUsername() {
        return username;
    }

    public int getVisitors() {
        return visitors;
    }

    public boolean hasMobile() {
        // Goes through getMobile, so a null mobile is first turned into "" before the check.
        return TextHelper.isNotEmpty(getMobile());
    }

    /**
     * 判断是否设置了安全码
     */
    public boolean hasSecurityCode() {
        // A has_password absent from the reply was stored as 0 and reads as false here; only the
        // exact value 1 counts.
        return getHasPassword() == 1;
    }

    public boolean isRealNameAuth() {
        // Both the id card and the real name must pass isNotEmpty; idCardStatus plays no part.
        return TextHelper.isNotEmpty(getIdCard()) && TextHelper.isNotEmpty(getRealName());
    }

    @Override
    public String toString() {
        // Reads the raw fields rather than the getters, so null strings print as null here.
        return "{" +
                "id=" + id +
                ", username='" + username + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", score=" + score +
                ", token='" + token + '\'' +
                ", nickname='" + nickname + '\'' +
                ", idCard='" + idCard + '\'' +
                ", realName='" + realName + '\'' +
                ", portrait='" + portrait + '\'' +
                ", promoteId=" + promoteId +
                ", expiresIn=" + expiresIn +
                ", hasPassword=" + hasPassword +
                ", isPassword=" + isPassword +
                ", visitors=" + visitors +
                ", pi='" + pi + '\'' +
                ", isReport=" + isReport +
                ", idCardStatus=" + idCardStatus +
                '}';
    }
}
