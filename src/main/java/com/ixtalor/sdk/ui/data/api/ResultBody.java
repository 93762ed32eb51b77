package com.ixtalor.sdk.ui.data.api;

/**
 * One server response: its code (1 is success), its message, its server time and the parsed data,
 * which is null when the response carried none.
 */
public class ResultBody<T> {
    private final T data;
    private final int code;
    private final String msg;
    private final long time;

    private ResultBody(T data, int code, String msg, long time) {
        this.data = data;
        this.code = code;
        this.msg = msg;
        this.time = time;
    }

    public static <T> ResultBody<T> create(int code, String msg) {
        return create(null, code, msg, 0);
    }

    public static <T> ResultBody<T> create(int code, String msg, long time) {
        return create(null, code, msg, time);
    }

    public static <T> ResultBody<T> create(T data, int code, String msg) {
        return create(data, code, msg, 0);
    }

    public static <T> ResultBody<T> create(T data, int code, String msg, long time) {
        return new ResultBody<>(data, code, msg, time);
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getTime() {
        return time;
    }
}
