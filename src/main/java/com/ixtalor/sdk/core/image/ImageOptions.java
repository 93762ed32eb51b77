package com.ixtalor.sdk.core.image;

import android.widget.ImageView;

/**
 * How an image is shown: its scale type, the drawable shown when loading fails, and whether a GIF
 * is shown as a still image.
 */
public class ImageOptions {
    private ImageView.ScaleType imageScaleType;
    private int failureDrawableId;
    private boolean ignoreGif;

    public ImageView.ScaleType getImageScaleType() {
        return imageScaleType;
    }

    public int getFailureDrawableId() {
        return failureDrawableId;
    }

    public boolean isIgnoreGif() {
        return ignoreGif;
    }

    public static class Builder {
        private final ImageOptions options = new ImageOptions();

        public Builder setImageScaleType(ImageView.ScaleType imageScaleType) {
            options.imageScaleType = imageScaleType;
            return this;
        }

        public Builder setFailureDrawableId(int failureDrawableId) {
            options.failureDrawableId = failureDrawableId;
            return this;
        }

        public Builder setIgnoreGif(boolean ignoreGif) {
            options.ignoreGif = ignoreGif;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
