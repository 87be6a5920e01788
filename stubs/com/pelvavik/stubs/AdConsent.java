package com.pelvavik.stubs;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for the ad network's consent service, which is not rebuilt here: consent is always
 * asked for, and the form is a plain dialog whose answer goes nowhere.
 */
public class AdConsent {

    public static boolean isRequired() {
        return true;
    }

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Ad privacy")
                .setMessage("May ads be chosen using data about this device?")
                .setPositiveButton("Consent", null)
                .setNegativeButton("Do not consent", null)
                .show();
    }
}
