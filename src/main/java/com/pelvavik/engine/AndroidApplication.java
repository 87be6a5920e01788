/*
 * Points AppResources at the app's resources in the device's default locale when the process
 * starts. initResources can be called again to reload them in whatever default locale is current.
 */
package com.pelvavik.engine;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class AndroidApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initResources(this);
    }

    /**
     * Makes AppResources read resources in the current default locale.
     */
    public static void initResources(Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(Locale.getDefault());
        AppResources.resources = context.createConfigurationContext(config).getResources();
    }
}
