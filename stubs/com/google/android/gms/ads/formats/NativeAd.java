// Stand-in for Google Mobile Ads' native ad type (not the real SDK): only its nested image class is used.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeAd
{
    // An image of a native ad.
    public static class Image
    {
        private final Drawable drawable;

        public Image(Drawable _drawable)
        {
            drawable = _drawable;
        }

        public Drawable getDrawable()
        {
            return drawable;
        }
    }
}
