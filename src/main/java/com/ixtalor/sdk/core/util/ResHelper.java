package com.ixtalor.sdk.core.util;

import android.content.Context;
import android.view.View;

/**
 * Looks resources up by name in the app's package, so that the SDK's resources are found after
 * they are merged into the game.
 */
public class ResHelper {
    public static int getLayout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getDrawable(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static String getString(Context context, String name) {
        return context.getString(getIdentifier(context, name, "string"));
    }

    /**
     * Finds the view whose id is named name under view, or null.
     */
    public static <T extends View> T findViewById(View view, String name) {
        return view.findViewById(getIdentifier(view.getContext(), name, "id"));
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
