/*
 * Describes one selectable payment option by pairing a mode code, normally one of the six
 * constants, with an int icon and a title, plus a mutable checked flag. Mode, icon and title are
 * final once constructed; only the checked state changes, through setChecked. Instances are made
 * directly or through the Builder. They cross component boundaries as a Parcelable, written and
 * read in a fixed field order.
 */
package com.ixtalor.sdk.ui.data.model;

import android.os.Parcel;
import android.os.Parcelable;

// 支付方式
public class PayMethod implements Parcelable {
    public static final int WECHAT_PAY = 1;
    public static final int WECHAT_CODE_PAY = 2;
    public static final int ALI_PAY = 3;
    public static final int ANT_CREDIT_PAY = 4;
    public static final int WALLET = 5;
    public static final int UNION_PAY = 6;

    private final int mode;
    private final int icon;
    private final String title;
    private boolean isChecked;

    public PayMethod(int mode, int icon, String title, boolean isChecked) {
        this.mode = mode;
        this.icon = icon;
        this.title = title;
        this.isChecked = isChecked;
    }

    /**
     * The read order must match writeToParcel: mode, icon, title, then checked as one byte, where
     * any non-zero byte reads as true.
     */
    protected PayMethod(Parcel in) {
        mode = in.readInt();
        icon = in.readInt();
        title = in.readString();
        isChecked = in.readByte() != 0;
    }

    public static final Creator<PayMethod> CREATOR = new Creator<PayMethod>() {
        @Override
        public PayMethod createFromParcel(Parcel in) {
            return new PayMethod(in);
        }

        @Override
        public PayMethod[] newArray(int size) {
            return new PayMethod[size];
        }
    };

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeInt(icon);
        dest.writeString(title);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    /**
     * Starts a Builder with the mode fixed. Any value left unset comes out as 0 for icon, null for
     * title and false for checked.
     */
    public static Builder newBuilder(int mode) {
        return new Builder(mode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getIcon() {
        return icon;
    }

    public int getMode() {
        return mode;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public static class Builder {
        private final int mode;
        private int icon;
        private String title;
        private boolean isChecked;

        public Builder(int mode) {
            this.mode = mode;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setChecked(boolean checked) {
            this.isChecked = checked;
            return this;
        }


        /**
         * Each call creates a new PayMethod from the builder's current values, so one builder can
         * produce several independent instances.
         */
        public PayMethod build() {
            return new PayMethod(mode, icon, title, isChecked);
        }
    }
}
