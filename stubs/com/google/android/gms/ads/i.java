// Stand-in for Google Mobile Ads' entry point (not the real SDK): initialize and get the rewarded video ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class i
{
    public static void a(Context _context)
    {
        Log.i("MobileAds", "initialized");
    }

    public static com.google.android.gms.ads.reward.b_2 b(Context _context)
    {
        return new com.google.android.gms.ads.reward.b_2();
    }
}
