// Stand-in for Google Mobile Ads' native ad type (not the real SDK): only its nested image class is used.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class b_2
{
    // An image of a native ad.
    public static class b_3
    {
        private final Drawable drawable;

        public b_3(Drawable _drawable)
        {
            drawable = _drawable;
        }

        public Drawable a()
        {
            return drawable;
        }
    }
}
