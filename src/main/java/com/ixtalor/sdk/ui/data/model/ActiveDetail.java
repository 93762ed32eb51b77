package com.ixtalor.sdk.ui.data.model;

import com.ixtalor.sdk.ui.data.api.ResultBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动公告详情. content is the address of the notice's page.
 */
public class ActiveDetail {
    private String title;
    private String createTime;
    private String content;

    /**
     * Reads the notice from data. A missing or non-object "data" returns only code, msg and time;
     * missing keys read as "". Throws JSONException when the response is not a JSON object.
     */
    public static ResultBody<ActiveDetail> format(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        long time = jsonObject.optLong("time");
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            return ResultBody.create(code, msg, time);
        }
        ActiveDetail detail = new ActiveDetail();
        detail.title = data.optString("title");
        detail.createTime = data.optString("createtime");
        detail.content = data.optString("content");
        return ResultBody.create(detail, code, msg, time);
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
