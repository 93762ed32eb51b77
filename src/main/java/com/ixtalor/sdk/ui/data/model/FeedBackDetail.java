/*
 * Parses the "data.opinion" object of a server reply into one FeedBackDetail. It holds the message
 * and its create time, plus the reply text and the reply's create time, all as strings.
 */
package com.ixtalor.sdk.ui.data.model;

import com.ixtalor.sdk.ui.data.api.ResultBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackDetail {

    public String createTime;
    public String message;
    public String replyCreateTime;
    public String replyMessage;

    /**
     * Throws JSONException when response is not a JSON object. The result carries code and msg but
     * no time.
     */
    public static ResultBody<FeedBackDetail> format(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        // A missing or non-object "data" gives a result with no detail.
        if (!jsonObject.has("data") || jsonObject.optJSONObject("data") == null) {
            return ResultBody.create(code, msg);
        }
        JSONObject data = jsonObject.optJSONObject("data");
        // When data holds no "opinion" object, detailBean is null and all four fields are set to
        // "".
        JSONObject detailBean = data != null ? data.optJSONObject("opinion") : new JSONObject();
        FeedBackDetail detail = new FeedBackDetail();
        detail.setMessage(detailBean != null ? detailBean.optString("message") : "");
        // Server keys are lowercase with no separators, for example "replymessage" and
        // "replycreatetime".
        detail.setReplyMessage(detailBean != null ? detailBean.optString("replymessage") : "");
        detail.setCreateTime(detailBean != null ? detailBean.optString("createtime") : "");
        detail.setReplyCreateTime(detailBean != null ? detailBean.optString("replycreatetime") : "");
        return ResultBody.create(detail, code, msg);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setReplyMessage(String replyMessage) {
        this.replyMessage = replyMessage;
    }

    public void setReplyCreateTime(String replyCreateTime) {
        this.replyCreateTime = replyCreateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMessage() {
        return message;
    }

    public String getReplyCreateTime() {
        return replyCreateTime;
    }

    public String getReplyMessage() {
        return replyMessage;
    }

    @Override
    public String toString() {
        // Labels use the server's key spelling rather than the field names.
        return "FeedBackDetBean{" +
                "message='" + message + '\'' +
                ", createtime='" + createTime + '\'' +
                ", replymessage='" + replyMessage + '\'' +
                ", replycreatetime='" + replyCreateTime + '\'' +
                '}';
    }
}
