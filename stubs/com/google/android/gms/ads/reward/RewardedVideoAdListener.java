// Stand-in for Google Mobile Ads' rewarded video ad listener (not the real SDK).
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener
{
    void onRewardedVideoAdLoaded();

    void onRewardedVideoStarted();

    void onRewardedVideoAdOpened();

    void onRewardedVideoCompleted();

    void onRewarded(RewardItem _reward);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(int _errorCode);
}
