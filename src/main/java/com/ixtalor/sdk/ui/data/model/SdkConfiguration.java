/*
 * Holds nine server-supplied settings read from the data object of a JSON response and returns
 * them wrapped in a ResultBody. format copies each key onto a new instance through the setters;
 * the Parcel constructor and writeToParcel move the same nine fields in one fixed order, which
 * both methods must keep in step.
 */
package com.ixtalor.sdk.ui.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtalor.sdk.ui.data.api.ResultBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfiguration implements Parcelable {

    /**
     * Ints are parsed with optInt and text with optString, so any key the server leaves out
     * arrives as 0 or an empty string.
     */
    private int idCardStatus;
    private String idCard;
    private String realName;
    private String pi;
    private int realStatus;
    private int isReport;
    private int visitorTimeOut;
    private int visitors;
    private int type;

    public SdkConfiguration() {
    }

    /**
     * Reads must follow writeToParcel exactly; a mismatch in order or type shifts every later
     * field.
     */
    protected SdkConfiguration(Parcel in) {
        idCardStatus = in.readInt();
        idCard = in.readString();
        realName = in.readString();
        pi = in.readString();
        realStatus = in.readInt();
        isReport = in.readInt();
        visitorTimeOut = in.readInt();
        visitors = in.readInt();
        type = in.readInt();
    }

    public static final Creator<SdkConfiguration> CREATOR = new Creator<SdkConfiguration>() {
        @Override
        public SdkConfiguration createFromParcel(Parcel in) {
            return new SdkConfiguration(in);
        }

        @Override
        public SdkConfiguration[] newArray(int size) {
            return new SdkConfiguration[size];
        }
    };

    /**
     * Text that is not a JSON object makes the constructor throw JSONException. When data is
     * missing, null or not an object, the result carries code, msg and time but no configuration.
     */
    public static ResultBody<SdkConfiguration> format(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);

        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        long time = jsonObject.optLong("time");

        // Passing this check guarantees the dataJson fetched below is non-null, so its keys are
        // read without a further guard.
        if (jsonObject.has("data") && jsonObject.optJSONObject("data") != null) {
            SdkConfiguration config = new SdkConfiguration();

            JSONObject dataJson = jsonObject.optJSONObject("data");

            // Every key below uses optInt or optString, so missing keys fall back to defaults and
            // never throw; once inside this branch the configuration is always built.
            config.setIdCardStatus(dataJson.optInt("idcard_status"));
            config.setIdCard(dataJson.optString("idcard"));
            config.setRealName(dataJson.optString("realname"));
            config.setPi(dataJson.optString("pi"));
            config.setRealStatus(dataJson.optInt("real_status"));
            config.setIsReport(dataJson.optInt("is_report"));
            config.setVisitorTimeOut(dataJson.optInt("visitor_time_out"));
            config.setVisitors(dataJson.optInt("visitors"));
            config.setType(dataJson.optInt("type"));

            return ResultBody.create(config, code, msg, time);
        }

        return ResultBody.create(code, msg, time);
    }

    public void setIdCardStatus(int idCardStatus) {
        this.idCardStatus = idCardStatus;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setPi(String pi) {
        this.pi = pi;
    }

    public void setRealStatus(int realStatus) {
        this.realStatus = realStatus;
    }

    public void setIsReport(int isReport) {
        this.isReport = isReport;
    }

    public void setVisitorTimeOut(int visitorTimeOut) {
        this.visitorTimeOut = visitorTimeOut;
    }

    public void setVisitors(int visitors) {
        this.visitors = visitors;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Writes in the order the Parcel constructor reads; add new fields at the same position in
     * both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idCardStatus);
        dest.writeString(idCard);
        dest.writeString(realName);
        dest.writeString(pi);
        dest.writeInt(realStatus);
        dest.writeInt(isReport);
        dest.writeInt(visitorTimeOut);
        dest.writeInt(visitors);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getIdCardStatus() {
        return idCardStatus;
    }

    public int getIsReport() {
        return isReport;
    }

    public String getPi() {
        return pi;
    }

    public String getRealName() {
        return realName;
    }

    public int getRealStatus() {
        return realStatus;
    }

    public int getType() {
        return type;
    }

    public int getVisitorTimeOut() {
        return visitorTimeOut;
    }

    public int getVisitors() {
        return visitors;
    }

    @Override
    public String toString() {
        return "{" +
                "idCardStatus=" + idCardStatus +
                ", idCard='" + idCard + '\'' +
                ", realName='" + realName + '\'' +
                ", pi='" + pi + '\'' +
                ", realStatus=" + realStatus +
                ", isReport=" + isReport +
                ", visitorTimeOut=" + visitorTimeOut +
                ", visitors=" + visitors +
                ", type=" + type +
                '}';
    }
}
