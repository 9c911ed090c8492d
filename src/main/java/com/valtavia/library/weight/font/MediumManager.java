package com.valtavia.library.weight.font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The fonts of the font views, read from the assets once and then reused. Type 1 is the medium
 * font, type 2 the bold one.
 */
public class MediumManager {

    private static Typeface sMedium;
    private static Typeface sBold;

    public static Typeface setFont(Context context, int type) {
        if (type == 2) {
            if (sBold == null) {
                sBold = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/bold.ttf");
            }
            return sBold;
        }
        if (sMedium == null) {
            sMedium = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/medium.ttf");
        }
        return sMedium;
    }
}
