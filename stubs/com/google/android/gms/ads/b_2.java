// Stand-in for Google Mobile Ads' native ad loader (not the real SDK): logs the request and, on the
// main looper, hands its listener a placeholder ad made from the ad unit id (no video).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.formats.c;
import com.google.android.gms.ads.formats.i;
import com.google.android.gms.ads.formats.j;

import java.util.Collections;

public class b_2
{
    private final String adUnitId;
    private final j.a_2 listener;

    private b_2(String _adUnitId, j.a_2 _listener)
    {
        adUnitId = _adUnitId;
        listener = _listener;
    }

    public void a(com.google.android.gms.ads.a.d _request)
    {
        Log.i("AdLoader", "load " + adUnitId + " " + _request);
        final j ad = new j("Ad " + adUnitId, "Placeholder ad for " + adUnitId, "Open " + adUnitId,
                new com.google.android.gms.ads.formats.b_2.b_3(new ColorDrawable(Color.BLUE)),
                Collections.singletonList(
                        new com.google.android.gms.ads.formats.b_2.b_3(new ColorDrawable(Color.GRAY))),
                new k(false));
        new Handler(Looper.getMainLooper()).post(() -> listener.a(ad));
    }

    public static class a_2
    {
        private final Context context;
        private final String adUnitId;
        private c adOptions;
        private i viewOptions;
        private j.a_2 adListener;
        private com.google.android.gms.ads.a_2 eventListener;

        public a_2(Context _context, String _adUnitId)
        {
            context = _context;
            adUnitId = _adUnitId;
        }

        public a_2 a(c _options)
        {
            adOptions = _options;
            return this;
        }

        public a_2 a(i _options)
        {
            viewOptions = _options;
            return this;
        }

        public a_2 a(j.a_2 _listener)
        {
            adListener = _listener;
            return this;
        }

        public a_2 a(com.google.android.gms.ads.a_2 _listener)
        {
            eventListener = _listener;
            return this;
        }

        public b_2 a()
        {
            return new b_2(adUnitId, adListener);
        }
    }
}
