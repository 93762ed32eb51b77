package com.ixtalor.sdk.ui.data.api;

/**
 * The server's endpoints. The server address comes from the system property "xt.api.host", for
 * example http://127.0.0.1:8089.
 */
public class HostConstants {
    private static final String HOST = System.getProperty("xt.api.host", "http://localhost:8089");

    /**
     * 在线时长（防沉迷）
     */
    public static final String getUserIndulgeNew = HOST + "/api/user/indulge";
    /**
     * 活动公告列表
     */
    public static final String getSysActivity = HOST + "/api/msg/activity";
    /**
     * 活动公告详情
     */
    public static final String getSysActivityDet = HOST + "/api/msg/activity/detail";
    /**
     * 反馈详情
     */
    public static final String getFeedBackDet = HOST + "/api/feedback/detail";
}
