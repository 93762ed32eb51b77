/*
 * Carries a payment method name together with its result string between Android components as a
 * Parcelable. It also tells whether the name matches either of two known payment-method constants.
 * Those checks go through getName, so they compare against a non-null string.
 */
package com.ixtalor.sdk.ui.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtalor.sdk.core.util.TextHelper;
import com.ixtalor.sdk.ui.data.api.Constant;

public class OrderPayUrl implements Parcelable {
    private String name;
    private String result;

    public OrderPayUrl(String name, String result) {
        this.name = name;
        this.result = result;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, name and then result. Changing
     * one order without the other swaps the two values.
     */
    protected OrderPayUrl(Parcel in) {
        name = in.readString();
        result = in.readString();
    }

    public static final Creator<OrderPayUrl> CREATOR = new Creator<OrderPayUrl>() {
        @Override
        public OrderPayUrl createFromParcel(Parcel in) {
            return new OrderPayUrl(in);
        }

        @Override
        public OrderPayUrl[] newArray(int size) {
            return new OrderPayUrl[size];
        }
    };

    public void setName(String name) {
        this.name = name;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(result);
    }

    public static OrderPayUrl create(String name, String result) {
        return new OrderPayUrl(name, result);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Returns the stored name only when TextHelper.isNotEmpty accepts it, otherwise an empty
     * string. As a result, hasAliPay and hasWeChatPay give false for an unset name.
     */
    public String getName() {
        return TextHelper.isNotEmpty(name) ? name : "";
    }

    public String getResult() {
        return result;
    }

    public boolean hasAliPay(){
        return getName().equals(Constant.PAYMENT_METHOD_ALIPAY);
    }

    public boolean hasWeChatPay(){
        return getName().equals(Constant.PAYMENT_METHOD_WECHAT);
    }

    /**
     * Prints the raw fields, so an unset name shows as null here even though getName gives an
     * empty string.
     */
    @Override
    public String toString() {
        return "{" +
                "name='" + name + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
