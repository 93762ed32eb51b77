/*
 * Models one rebate application record and builds a list of them from a JSON response wrapped in a
 * ResultBody. format reads the top-level code, msg and time, then copies each object in data.list
 * onto a new instance through the setters, using the server's key spellings. Instances can cross
 * Android component boundaries through Parcel, so the Parcel constructor must read fields in
 * exactly the order writeToParcel writes them. Several getters swap rejected or blank text for an
 * empty string so views can bind them directly.
 */
package com.ixtalor.sdk.ui.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtalor.sdk.core.util.TextHelper;
import com.ixtalor.sdk.ui.data.api.ResultBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RebateApplyList implements Parcelable {

    /**
     * Fields hold values as parsed; because format uses optInt and optString, a key missing from
     * the response leaves an int at 0 and a text field as an empty string.
     */
    private int id;
    private String uid;
    private String userId;
    private int gameId;
    private String gameServer;
    private String roleId;
    private String roleName;
    private String rechargeMoney;
    private String rechargeTime;
    private String applyProp;
    private String remarks;
    /**
     * Only 0 versus non-zero matters in this class: isShowAdminRemarks and isShowRemarksTime both
     * return false for status 0; other codes are not interpreted here.
     */
    private int status;
    private String createTime;
    private int btId;
    private String finishTime;
    private String updateTime;
    private String adminRemarks;
    private int typeId;
    private String endTime;
    private String startTime;
    private String btOrderNumber;
    private String btSpendOrderNumber;
    private String gameName;
    private String icon;
    private int cpId;
    private String title;
    private String nickname;

    /**
     * Empty constructor used by format, which then fills every field through the setters.
     */
    public RebateApplyList() {
    }

    /**
     * Reads must follow writeToParcel field for field, with ints and Strings in the same slots; a
     * single slip shifts every later field and fills it with the wrong value.
     */
    protected RebateApplyList(Parcel in) {
        id = in.readInt();
        uid = in.readString();
        userId = in.readString();
        gameId = in.readInt();
        gameServer = in.readString();
        roleId = in.readString();
        roleName = in.readString();
        rechargeMoney = in.readString();
        rechargeTime = in.readString();
        applyProp = in.readString();
        remarks = in.readString();
        status = in.readInt();
        createTime = in.readString();
        btId = in.readInt();
        finishTime = in.readString();
        updateTime = in.readString();
        adminRemarks = in.readString();
        typeId = in.readInt();
        endTime = in.readString();
        startTime = in.readString();
        btOrderNumber = in.readString();
        btSpendOrderNumber = in.readString();
        gameName = in.readString();
        icon = in.readString();
        cpId = in.readInt();
        title = in.readString();
        nickname = in.readString();
    }

    /**
     * Required by the Parcelable contract so Android can recreate instances and typed arrays from
     * a Parcel.
     */
    public static final Creator<RebateApplyList> CREATOR = new Creator<RebateApplyList>() {
        @Override
        public RebateApplyList createFromParcel(Parcel in) {
            return new RebateApplyList(in);
        }

        @Override
        public RebateApplyList[] newArray(int size) {
            return new RebateApplyList[size];
        }
    };

    /**
     * A malformed response string makes the JSONObject constructor throw JSONException to the
     * caller. When data is a JSON object the result carries the list, code, msg and time;
     * otherwise only code and msg.
     */
    public static ResultBody<List<RebateApplyList>> format(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);

        // optInt and optLong return 0 for a missing key, so an absent code or time reads as 0
        // instead of failing the parse.
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        long time = jsonObject.optLong("time");

        // has alone would accept data set to null or to an array; optJSONObject returns null for
        // both, so those cases go to the code-and-message result at the end.
        if (jsonObject.has("data") && jsonObject.optJSONObject("data") != null) {
            JSONObject dataJson = jsonObject.optJSONObject("data");

            JSONArray jsonArray;
            List<RebateApplyList> dataList = new ArrayList<>();

            if (dataJson != null) {
                // A missing or non-array list yields null here, and the loop guard below turns
                // null into zero iterations and an empty list.
                jsonArray = dataJson.optJSONArray("list");
            } else {
                jsonArray = new JSONArray();
            }

            // Example: data {"list": [{...}, {...}]} runs twice and yields two items; data {}
            // yields an empty list but still takes the data branch of the result.
            for (int i = 0; i < (jsonArray != null ? jsonArray.length() : 0); i++) {
                // getJSONObject throws JSONException when an entry is not an object, so one bad
                // entry aborts the whole parse rather than being skipped.
                JSONObject element = jsonArray.getJSONObject(i);

                RebateApplyList data = new RebateApplyList();

                data.setId(element.optInt("id"));
                data.setUid(element.optString("uid"));
                data.setUserId(element.optString("user_id"));
                data.setGameId(element.optInt("game_id"));
                data.setGameServer(element.optString("game_server"));
                data.setRoleId(element.optString("role_id"));
                data.setRoleName(element.optString("role_name"));
                data.setRechargeMoney(element.optString("recharge_money"));
                data.setRechargeTime(element.optString("recharge_time"));
                data.setApplyProp(element.optString("apply_prop"));
                data.setRemarks(element.optString("remarks"));
                data.setStatus(element.optInt("status"));
                // Key styles are mixed: most use underscores, but createtime, updatetime, endtime,
                // starttime and the two order-number keys are written together, so match the
                // server spelling exactly when adding fields.
                data.setCreateTime(element.optString("createtime"));
                data.setBtId(element.optInt("bt_id"));
                data.setFinishTime(element.optString("finish_time"));
                data.setUpdateTime(element.optString("updatetime"));
                data.setAdminRemarks(element.optString("admin_remarks"));
                data.setTypeId(element.optInt("type_id"));
                data.setEndTime(element.optString("endtime"));
                data.setStartTime(element.optString("starttime"));
                data.setBtOrderNumber(element.optString("btordernumber"));
                data.setBtSpendOrderNumber(element.optString("btspendordernumber"));
                data.setGameName(element.optString("game_name"));
                data.setIcon(element.optString("icon"));
                data.setCpId(element.optInt("cp_id"));
                data.setTitle(element.optString("title"));
                data.setNickname(element.optString("nickname"));

                dataList.add(data);
            }

            return ResultBody.create(dataList, code, msg, time);
        }

        // This call passes only code and msg, so the server time is not carried into the result in
        // this case.
        return ResultBody.create(code, msg);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameServer(String gameServer) {
        this.gameServer = gameServer;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public void setApplyProp(String applyProp) {
        this.applyProp = applyProp;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setBtId(int btId) {
        this.btId = btId;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setAdminRemarks(String adminRemarks) {
        this.adminRemarks = adminRemarks;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setBtOrderNumber(String btOrderNumber) {
        this.btOrderNumber = btOrderNumber;
    }

    public void setBtSpendOrderNumber(String btSpendOrderNumber) {
        this.btSpendOrderNumber = btSpendOrderNumber;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; a new field must go at the
     * same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(uid);
        dest.writeString(userId);
        dest.writeInt(gameId);
        dest.writeString(gameServer);
        dest.writeString(roleId);
        dest.writeString(roleName);
        dest.writeString(rechargeMoney);
        dest.writeString(rechargeTime);
        dest.writeString(applyProp);
        dest.writeString(remarks);
        dest.writeInt(status);
        dest.writeString(createTime);
        dest.writeInt(btId);
        dest.writeString(finishTime);
        dest.writeString(updateTime);
        dest.writeString(adminRemarks);
        dest.writeInt(typeId);
        dest.writeString(endTime);
        dest.writeString(startTime);
        dest.writeString(btOrderNumber);
        dest.writeString(btSpendOrderNumber);
        dest.writeString(gameName);
        dest.writeString(icon);
        dest.writeInt(cpId);
        dest.writeString(title);
        dest.writeString(nickname);
    }

    /**
     * 0 means the parcelled form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public String getAdminRemarks() {
        return adminRemarks;
    }

    /**
     * Returns "" in place of any value TextHelper.isNotEmpty rejects, so views get empty text
     * rather than the raw field.
     */
    public String getApplyProp() {
        return TextHelper.isNotEmpty(applyProp) ? applyProp : "";
    }

    public int getBtId() {
        return btId;
    }

    public String getBtOrderNumber() {
        return btOrderNumber;
    }

    public String getBtSpendOrderNumber() {
        return btSpendOrderNumber;
    }

    public int getCpId() {
        return cpId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        // Also treats the text "null", in any letter case, as empty; a JSON null read through
        // optString arrives as that text, so "null" and "NULL" both yield "".
        return TextHelper.isNotEmpty(gameName) && !gameName.equalsIgnoreCase("null") ? gameName : "";
    }

    public String getGameServer() {
        // Same empty-string fallback as getApplyProp.
        return TextHelper.isNotEmpty(gameServer) ? gameServer : "";
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return TextHelper.isNotEmpty(nickname) ? nickname : "";
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }

    public String getRemarks() {
        return TextHelper.isNotEmpty(remarks) ? remarks : "";
    }

    public String getRoleId() {
        return TextHelper.isNotEmpty(roleId) ? roleId : "";
    }

    public String getRoleName() {
        return TextHelper.isNotEmpty(roleName) ? roleName : "";
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        // Same rule as getGameName: rejected text or the word "null" gives "".
        return TextHelper.isNotEmpty(title) && !title.equalsIgnoreCase("null") ? title : "";
    }

    public int getTypeId() {
        return typeId;
    }

    public String getUid() {
        return TextHelper.isNotEmpty(uid) ? uid : "";
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * True only when status is non-zero and admin remark text passes isNotEmpty. Example: status 2
     * with adminRemarks "ok" gives true; status 0 with the same text gives false.
     */
    public boolean isShowAdminRemarks() {
        return status != 0 && TextHelper.isNotEmpty(adminRemarks);
    }

    /**
     * Same status gate as isShowAdminRemarks but keyed on updateTime, so the time is shown only
     * for records whose status is non-zero.
     */
    public boolean isShowRemarksTime() {
        return status != 0 && TextHelper.isNotEmpty(updateTime);
    }

    /**
     * Prints the raw fields, not the getter fallbacks, so a null field appears as null rather than
     * as an empty string.
     */
    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", userId='" + userId + '\'' +
                ", gameId=" + gameId +
                ", gameServer='" + gameServer + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", rechargeMoney='" + rechargeMoney + '\'' +
                ", rechargeTime='" + rechargeTime + '\'' +
                ", applyProp='" + applyProp + '\'' +
                ", remarks='" + remarks + '\'' +
                ", status=" + status +
                ", createTime='" + createTime + '\'' +
                ", btId=" + btId +
                ", finishTime='" + finishTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", adminRemarks='" + adminRemarks + '\'' +
                ", typeId=" + typeId +
                ", endTime='" + endTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", btOrderNumber='" + btOrderNumber + '\'' +
                ", btSpendOrderNumber='" + btSpendOrderNumber + '\'' +
                ", gameName='" + gameName + '\'' +
                ", icon='" + icon + '\'' +
                ", cpId=" + cpId +
                ", title='" + title + '\'' +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
