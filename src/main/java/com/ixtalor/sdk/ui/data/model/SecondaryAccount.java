/*
 * Models a sub-account and builds lists of them from a JSON response for display in a wheel
 * picker. format turns data.subList into instances and pairs the list with the first_user_play
 * value; formatAccountList then marks a selection, preferring the uid AccountManager reports, then
 * the isDefault flag, then the first entry. The isSelected flag lives only in memory: neither
 * format nor the Parcel code reads or writes it. Parcel reads and writes must keep the same field
 * order.
 */
package com.ixtalor.sdk.ui.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.ixtalor.sdk.core.util.TextHelper;
import com.ixtalor.sdk.core.widget.wheelview.IWheelViewItemCallback;
import com.ixtalor.sdk.ui.data.api.ResultBody;
import com.ixtalor.sdk.ui.data.db.AccountManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondaryAccount implements Parcelable, IWheelViewItemCallback {

    private int id;
    private int userId;
    private int gameId;
    private String nickname;
    private String oldNickname;
    private String uid;
    private int status;
    private String createTime;
    private int isTransfer;
    private int isDefault;
    private String mac;
    private String pi;
    private int realStatus;
    private String token;
    private String updateTime;
    private String deleteTime;

    /**
     * UI selection state set by formatAccountList; because writeToParcel leaves it out, an
     * instance rebuilt from a Parcel starts unselected.
     */
    private boolean isSelected;

    public SecondaryAccount() {
    }

    /**
     * Reads must match writeToParcel slot for slot. token, updateTime and deleteTime travel
     * through the Parcel even though format never fills them.
     */
    protected SecondaryAccount(Parcel in) {
        id = in.readInt();
        userId = in.readInt();
        gameId = in.readInt();
        nickname = in.readString();
        oldNickname = in.readString();
        uid = in.readString();
        status = in.readInt();
        createTime = in.readString();
        isTransfer = in.readInt();
        isDefault = in.readInt();
        mac = in.readString();
        pi = in.readString();
        realStatus = in.readInt();
        token = in.readString();
        updateTime = in.readString();
        deleteTime = in.readString();
    }

    public static final Creator<SecondaryAccount> CREATOR = new Creator<SecondaryAccount>() {
        @Override
        public SecondaryAccount createFromParcel(Parcel in) {
            return new SecondaryAccount(in);
        }

        @Override
        public SecondaryAccount[] newArray(int size) {
            return new SecondaryAccount[size];
        }
    };

    /**
     * The result holds a Pair of the parsed list and first_user_play. A missing or non-array
     * subList makes getJSONArray throw JSONException, which reaches the caller, unlike the
     * tolerant lookups used for the other keys.
     */
    public static ResultBody<Pair<List<SecondaryAccount>, Integer>> format(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);

        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        long time = jsonObject.optLong("time");

        if (jsonObject.has("data") && jsonObject.optJSONObject("data") != null) {
            JSONArray jsonArray;

            JSONObject dataJson = jsonObject.optJSONObject("data");

            if (dataJson != null) {
                jsonArray = dataJson.getJSONArray("subList");
            } else {
                jsonArray = new JSONArray();
            }

            List<SecondaryAccount> accountList = new ArrayList<>();

            // Only the keys below are read, so token, updateTime and deleteTime stay null on
            // accounts built here.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject element = jsonArray.optJSONObject(i);

                SecondaryAccount account = new SecondaryAccount();

                account.setId(element.optInt("id"));
                account.setUserId(element.optInt("user_id"));
                account.setGameId(element.optInt("game_id"));
                account.setNickname(element.optString("nickname"));
                account.setOldNickname(element.optString("old_nickname"));
                account.setUid(element.optString("uid"));
                account.setStatus(element.optInt("status"));
                account.setCreateTime(element.optString("createtime"));
                account.setIsTransfer(element.optInt("is_transfer"));
                account.setIsDefault(element.optInt("is_default"));
                account.setMac(element.optString("mac"));
                account.setPi(element.optString("pi"));
                account.setRealStatus(element.optInt("real_status"));

                accountList.add(account);
            }

            // optInt gives 0 when first_user_play is absent, so the Pair's second value is never
            // null.
            int firstUserPlay = 0;

            if (dataJson != null) {
                firstUserPlay = dataJson.optInt("first_user_play");
            }

            return ResultBody.create(Pair.create(accountList, firstUserPlay), code, msg, time);
        } else {
            return ResultBody.create(code, msg, time);
        }
    }

    /**
     * Returns the first account with both status 1 and isDefault 1, or null for a null, empty or
     * non-matching list. Example: [{status 0, default 1}, {status 1, default 1}] returns the
     * second entry.
     */
    public static SecondaryAccount getDefaultAccount(List<SecondaryAccount> data) {
        if (data == null || data.isEmpty()) {
            return null;
        }

        for (SecondaryAccount account : data) {
            if (account.getStatus() == 1 && account.getIsDefault() == 1) {
                return account;
            }
        }

        return null;
    }

    /**
     * 格式化帐号列表
     *
     * @param data data
     * @return List<SecondaryAccount>
     */
    public static List<SecondaryAccount> formatAccountList(List<SecondaryAccount> data) {
        // Collections.emptyList is immutable, so callers must not add to the list returned for
        // null or empty input.
        if (data == null || data.isEmpty()) {
            return Collections.emptyList();
        }

        List<SecondaryAccount> accountList = new ArrayList<>();

        // The stored uid fixes the rule for the whole loop: a non-empty uid selects by uid match,
        // otherwise selection falls to the isDefault flag.
        String uid = AccountManager.with().getUid();

        // Accounts are marked in place and the same objects go into the new list, so the caller's
        // input list sees the updated flags too.
        for (SecondaryAccount account : data) {
            if (TextHelper.isNotEmpty(uid)) {
                // Every account is set to true or false, clearing any earlier selection; several
                // may end up selected if they share the uid or all have isDefault 1, and
                // getSelectedAccount then reports the first.
                account.setSelected(account.getUid().equals(uid));
            } else {
                account.setSelected(account.getIsDefault() == 1);
            }

            accountList.add(account);
        }

        SecondaryAccount account = getSelectedAccount(accountList);

        // Fallback so some entry is always selected. Example: uid rejected by isNotEmpty and three
        // accounts all with isDefault 0 leave none selected, so the first becomes selected.
        if (account == null && accountList.size() > 0) {
            accountList.get(0).setSelected(true);
        }

        return accountList;
    }

    /**
     * Returns the first entry whose isSelected flag is set, or null; the list itself must not be
     * null, since the loop would throw NullPointerException.
     */
    public static SecondaryAccount getSelectedAccount(List<SecondaryAccount> data) {
        for (SecondaryAccount account : data) {
            if (account.isSelected()) {
                return account;
            }
        }

        return null;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOldNickname(String oldNickname) {
        this.oldNickname = oldNickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsTransfer(int isTransfer) {
        this.isTransfer = isTransfer;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPi(String pi) {
        this.pi = pi;
    }

    public void setRealStatus(int realStatus) {
        this.realStatus = realStatus;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Field order mirrors the Parcel constructor; isSelected is deliberately absent from both, so
     * selection does not survive parcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(userId);
        dest.writeInt(gameId);
        dest.writeString(nickname);
        dest.writeString(oldNickname);
        dest.writeString(uid);
        dest.writeInt(status);
        dest.writeString(createTime);
        dest.writeInt(isTransfer);
        dest.writeInt(isDefault);
        dest.writeString(mac);
        dest.writeString(pi);
        dest.writeInt(realStatus);
        dest.writeString(token);
        dest.writeString(updateTime);
        dest.writeString(deleteTime);
    }

    /**
     * The wheel shows the raw nickname exactly as format stored it, with no empty-text fallback.
     */
    @Override
    public String createWheelPreviewText() {
        return getNickname();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeleteTime() {
        return deleteTime;
    }

    public int getGameId() {
        return gameId;
    }

    public int getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsTransfer() {
        return isTransfer;
    }

    public String getMac() {
        return mac;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOldNickname() {
        return oldNickname;
    }

    public String getPi() {
        return pi;
    }

    public int getRealStatus() {
        return realStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Lists the parcelled fields only; isSelected is not printed.
     */
    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", userId=" + userId +
                ", gameId=" + gameId +
                ", nickname='" + nickname + '\'' +
                ", oldNickname='" + oldNickname + '\'' +
                ", uid='" + uid + '\'' +
                ", status=" + status +
                ", createTime='" + createTime + '\'' +
                ", isTransfer=" + isTransfer +
                ", isDefault=" + isDefault +
                ", mac='" + mac + '\'' +
                ", pi='" + pi + '\'' +
                ", realStatus=" + realStatus +
                ", token='" + token + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", deleteTime='" + deleteTime + '\'' +
                '}';
    }
}
