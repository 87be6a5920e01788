/*
 * Fixed set of text constants, each wrapping an Android string resource id through the StringsBase
 * constructor; the private constructor keeps these constants the only instances.
 */
package com.pelvavik.learn300spanish;

import com.pelvavik.android.learntop300spanishwords.R;
import com.pelvavik.engine.StringsBase;

public class Strings extends StringsBase {


    private Strings(int id) {
        super(id);
    }

    public static final Strings app_name = new Strings(R.string.app_name);

    public static final Strings Help1 = new Strings(R.string.Help1);
    public static final Strings Help2 = new Strings(R.string.Help2);

    public static final Strings RepeatingWordsWarning = new Strings(R.string.RepeatingWordsWarning);

}
