/*
 * Immutable holder of a title, a description and a boolean isShowCopy, all final and fixed at
 * construction; the two-argument create sets isShowCopy to false.
 */
package com.ixtalor.sdk.ui.data.model;

public class OrderDetailItemText {

    private final String title;

    private final String description;

    private final boolean isShowCopy;

    public OrderDetailItemText(String title, String description, boolean isShowCopy) {
        this.title = title;
        this.description = description;
        this.isShowCopy = isShowCopy;
    }

    public static OrderDetailItemText create(String title, String description) {
        return create(title, description, false);
    }

    public static OrderDetailItemText create(String title, String description, boolean isShowCopy) {
        return new OrderDetailItemText(title, description, isShowCopy);
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowCopy() {
        return isShowCopy;
    }
}
