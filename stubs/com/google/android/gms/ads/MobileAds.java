// Stand-in for Google Mobile Ads' entry point (not the real SDK): initialize and get the rewarded video ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds
{
    public static void initialize(Context _context)
    {
        Log.i("MobileAds", "initialized");
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context _context)
    {
        return new RewardedVideoAd();
    }
}
