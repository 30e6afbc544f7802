// Stand-in for Google Mobile Ads' rewarded video ad (not the real SDK): a load logs the request and
// reports loaded; a show reports opened, started, rewarded, completed and closed (on the main looper).
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

public class RewardedVideoAd
{
    private static final String TAG = "RewardedVideoAd";

    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener _listener)
    {
        listener = _listener;
    }

    public void loadAd(String _adUnitId, PublisherAdRequest _request)
    {
        Log.i(TAG, "load " + _adUnitId + " " + _request);
        final RewardedVideoAdListener target = listener;
        new Handler(Looper.getMainLooper()).post(target::onRewardedVideoAdLoaded);
    }

    public void show()
    {
        Log.i(TAG, "show");
        final RewardedVideoAdListener target = listener;
        new Handler(Looper.getMainLooper()).post(() ->
        {
            target.onRewardedVideoAdOpened();
            target.onRewardedVideoStarted();
            target.onRewarded(new RewardItem());
            target.onRewardedVideoCompleted();
            target.onRewardedVideoAdClosed();
        });
    }

    public void pause(Context _context)
    {
    }

    public void resume(Context _context)
    {
    }

    public void destroy(Context _context)
    {
    }
}
