// Stand-in for Google Mobile Ads' rewarded video ad (not the real SDK): a load logs the request and
// reports loaded; a show reports opened, started, rewarded, completed and closed (on the main looper).
package com.google.android.gms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class b_2
{
    private static final String TAG = "RewardedVideoAd";

    private c listener;

    public void a(c _listener)
    {
        listener = _listener;
    }

    // Load.
    public void a(String _adUnitId, com.google.android.gms.ads.a.d _request)
    {
        Log.i(TAG, "load " + _adUnitId + " " + _request);
        final c target = listener;
        new Handler(Looper.getMainLooper()).post(target::w_);
    }

    // Show.
    public void a()
    {
        Log.i(TAG, "show");
        final c target = listener;
        new Handler(Looper.getMainLooper()).post(() ->
        {
            target.y_();
            target.x_();
            target.a(new a_2());
            target.z_();
            target.B_();
        });
    }

    // Pause.
    public void c(Context _context)
    {
    }

    // Resume.
    public void a(Context _context)
    {
    }

    // The activity to show in.
    public void b(Activity _activity)
    {
    }
}
