package com.ixtalor.sdk.core.widget.wheelview;

/**
 * An item of a wheel picker; the wheel shows its preview text.
 */
public interface IWheelViewItemCallback {
    String createWheelPreviewText();
}
