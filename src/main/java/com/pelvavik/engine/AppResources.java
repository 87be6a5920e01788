package com.pelvavik.engine;

import android.content.res.Resources;

/**
 * The app's resources in the language chosen last; set by AndroidApplication.initResources.
 */
public class AppResources {
    static volatile Resources resources;

    public static String getString(StringsBase str) {
        return resources.getString(str.resourceId);
    }
}
