package com.pelvavik.engine;

import com.pelvavik.android.learntop300spanishwords.R;

/**
 * Each constant carries the id of the drawable resource with the same name.
 */
public enum Images {
    bkg(R.drawable.bkg);

    private Images(int id) { resourceId = id; }
    public final int resourceId;
}
