// Stand-in for Google Mobile Ads' media view (not the real SDK): a plain FrameLayout.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout
{
    public MediaView(Context _context)
    {
        super(_context);
    }

    public MediaView(Context _context, AttributeSet _attrs)
    {
        super(_context, _attrs);
    }
}
