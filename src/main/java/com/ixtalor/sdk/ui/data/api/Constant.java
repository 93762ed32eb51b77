package com.ixtalor.sdk.ui.data.api;

/**
 * Values the server uses.
 */
public class Constant {
    /**
     * Payment method names.
     */
    public static final String PAYMENT_METHOD_ALIPAY = "alipay";
    public static final String PAYMENT_METHOD_WECHAT = "wechat";
}
