/*
 * Immutable holder that pairs an int check value with title and description strings. The create
 * factory and the constructor are equivalent, and the getters return the stored values unchanged.
 */
package com.ixtalor.sdk.ui.data.model;

public class PermissionsDescription {
    private final int check;
    private final String title;
    private final String description;

    public PermissionsDescription(int check, String title, String description) {
        this.check = check;
        this.title = title;
        this.description = description;
    }

    public static PermissionsDescription create(int check, String title, String description) {
        return new PermissionsDescription(check, title, description);
    }

    public int getCheck() {
        return check;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }
}
