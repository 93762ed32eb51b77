/*
 * Parses the response that lists payment methods into two lists, a main one and an extended one,
 * made of PayList entries with code, code name, status flag and icon. format builds both lists
 * from the JSON and wraps them, together with code, message and time, in a ResultBody. The holder
 * and its entries are Parcelable so the result can move between Android components. The getters
 * return the stored lists themselves.
 */
package com.ixtalor.sdk.ui.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtalor.sdk.ui.data.api.ResultBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 获取支付方式
public class PayMethodOptions implements Parcelable {
    private final List<PayList> payList;
    private final List<PayList> payListExtend;

    public PayMethodOptions(List<PayList> payList, List<PayList> payListExtend) {
        this.payList = payList;
        this.payListExtend = payListExtend;
    }

    /**
     * Reads the two lists in the order writeToParcel writes them. A list written as null comes
     * back as null from createTypedArrayList, whereas format always supplies non-null lists.
     */
    protected PayMethodOptions(Parcel in) {
        payList = in.createTypedArrayList(PayList.CREATOR);
        payListExtend = in.createTypedArrayList(PayList.CREATOR);
    }

    public static final Creator<PayMethodOptions> CREATOR = new Creator<PayMethodOptions>() {
        @Override
        public PayMethodOptions createFromParcel(Parcel in) {
            return new PayMethodOptions(in);
        }

        @Override
        public PayMethodOptions[] newArray(int size) {
            return new PayMethodOptions[size];
        }
    };

    /**
     * With "data" as an object, returns both lists. Otherwise it returns only code, msg and time.
     * "payList" or "payListExtend" may be absent and then gives an empty list.
     */
    public static ResultBody<PayMethodOptions> format(String source) throws JSONException {
        JSONObject jsonObject = new JSONObject(source);
        // An absent "code" or "time" becomes 0, and an absent "msg" becomes an empty string.
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        long time = jsonObject.optLong("time");
        if (jsonObject.has("data") && jsonObject.optJSONObject("data") != null) {
            JSONObject data = jsonObject.optJSONObject("data");
            List<PayList> payListItems = new ArrayList<>();
            JSONArray payListJson = data.optJSONArray("payList");
            for (int i = 0; i < (payListJson == null ? 0 : payListJson.length()); i++) {
                // getJSONObject throws JSONException if an element is not an object, which aborts
                // the whole parse instead of skipping that one entry.
                JSONObject payItem = payListJson.getJSONObject(i);
                PayList payList = new PayList();
                payList.setPayCode(payItem.optString("pay_code"));
                payList.setPayCodeName(payItem.optString("pay_code_name"));
                // A missing "pay_status" key reads as false.
                payList.setPayStatus(payItem.optBoolean("pay_status"));
                payList.setIcon(payItem.optString("icon"));
                payListItems.add(payList);
            }

            List<PayList> payListExtendItems = new ArrayList<>();
            JSONArray payListExtendJson = data.optJSONArray("payListExtend");

            // This loop uses the same field mapping as the main list, so both loops must change
            // together when a field is added.
            for (int i = 0; i < (payListExtendJson == null ? 0 : payListExtendJson.length()); i++) {
                JSONObject payItem = payListExtendJson.getJSONObject(i);
                PayList payList = new PayList();
                payList.setPayCode(payItem.optString("pay_code"));
                payList.setPayCodeName(payItem.optString("pay_code_name"));
                payList.setPayStatus(payItem.optBoolean("pay_status"));
                payList.setIcon(payItem.optString("icon"));
                payListExtendItems.add(payList);
            }

            return ResultBody.create(
                    new PayMethodOptions(payListItems, payListExtendItems),
                    code, msg, time
            );
        }

        return ResultBody.create(
                code, msg, time
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The main list is written before the extended list, and the Parcel constructor depends on
        // that order.
        dest.writeTypedList(payList);
        dest.writeTypedList(payListExtend);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<PayList> getPayList() {
        return payList;
    }

    public List<PayList> getPayListExtend() {
        return payListExtend;
    }

    /**
     * One payment method entry as parsed from a "payList" or "payListExtend" element.
     */
    public static class PayList implements Parcelable {
        private String payCode;
        private String payCodeName;
        private boolean payStatus;
        private String icon;

        public PayList() {
        }

        /**
         * Field order here mirrors writeToParcel below: code, code name, status byte, then icon.
         */
        protected PayList(Parcel in) {
            payCode = in.readString();
            payCodeName = in.readString();
            payStatus = in.readByte() != 0;
            icon = in.readString();
        }

        public static final Creator<PayList> CREATOR = new Creator<PayList>() {
            @Override
            public PayList createFromParcel(Parcel in) {
                return new PayList(in);
            }

            @Override
            public PayList[] newArray(int size) {
                return new PayList[size];
            }
        };

        public void setPayCode(String payCode) {
            this.payCode = payCode;
        }

        public void setPayCodeName(String payCodeName) {
            this.payCodeName = payCodeName;
        }

        public void setPayStatus(boolean payStatus) {
            this.payStatus = payStatus;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(payCode);
            dest.writeString(payCodeName);
            // Status is stored as a single byte, 1 for true and 0 for false.
            dest.writeByte((byte) (payStatus ? 1 : 0));
            dest.writeString(icon);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getIcon() {
            return icon;
        }

        public String getPayCode() {
            return payCode;
        }

        public String getPayCodeName() {
            return payCodeName;
        }

        public boolean isPayStatus() {
            return payStatus;
        }
    }
}
