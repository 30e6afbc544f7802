/*
 * Serves rewarded video through the Google Mobile Ads rewarded-video instance, using Ad Manager
 * requests. init must run before any other method, because it initializes MobileAds and fetches
 * the instance that all the other methods use. The SDK listener callbacks are mapped onto the
 * BaseVideoAd hooks. Readiness is a static field on another class, so this instance does not own
 * it.
 */
package com.kp.ads;

import android.app.Activity;
import android.content.Context;

import com.android.client.AdInfo;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.kp.base.AdRequests;
import com.kp.base.BaseVideoAd;

import org.json.JSONObject;

/**
 * Readiness lives in admobVideo.ready: set true on load, cleared on close, show failure, start
 * and load failure.
 */
public class dfpVideo extends BaseVideoAd implements RewardedVideoAdListener
{
    private RewardedVideoAd rewardedVideoAd;

    @Override
    public void init(Context _context, String _id, JSONObject _json) {
        super.init(_context, _id, _json);

        MobileAds.initialize(_context);
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(_context);
    }

    @Override
    public void loadAd(AdInfo _info) {
        super.loadAd(_info);
        if (adUnitId==null)
        {
            onLoadFailed("id is null");return;
        }

        try
        {
            // The listener is set again on every load and show because the SDK hands out one
            // shared rewarded instance, and another user may have replaced it.
            rewardedVideoAd.setRewardedVideoAdListener(this);

            PublisherAdRequest adRequest = AdRequests.createAdManagerRequest();

            rewardedVideoAd.loadAd(adUnitId,adRequest);
        }
        catch (Exception | Error e)
        {
            // Both Exception and Error are caught here, so a failure inside the SDK becomes a load
            // failure rather than a crash.
            e.printStackTrace();
            onLoadFailed(e.getLocalizedMessage());
        }
    }

    @Override
    public void showAd(AdInfo _info) {
        super.showAd(_info);

        if (isReady())
        {
            rewardedVideoAd.setRewardedVideoAdListener(this);
            rewardedVideoAd.show();

            // onShown is reported as soon as show() returns, before any SDK playback callback
            // arrives.
            onShown();
        }
        else
        {
            onShowFailed();
        }
    }

    @Override
    public boolean isReady() {
        return admobVideo.ready;
    }

    @Override
    public void onPause() {
        super.onPause();
        rewardedVideoAd.pause(context);
    }

    @Override
    public void setActivity(Activity _activity) {
        super.setActivity(_activity);
        rewardedVideoAd.destroy(_activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        rewardedVideoAd.resume(context);
    }

    @Override
    public void onAdClosed() {
        admobVideo.ready=false;
        super.onAdClosed();
    }

    @Override
    public void onShowFailed() {
        admobVideo.ready = false;
        super.onShowFailed();
    }

    @Override
    public void onAdStarted() {
        // Clearing the flag at start makes isReady report false while the ad plays and afterwards.
        admobVideo.ready=false;
        super.onAdStarted();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // A successful load is the only place that sets the flag to true.
        admobVideo.ready=true;
        onLoaded();
    }

    @Override
    public void onRewardedVideoStarted() {
        // The start is routed through the onAdStarted override so that the ready flag is cleared.
        onAdStarted();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoCompleted() {
        onCompleted();
    }

    @Override
    public void onRewarded(RewardItem _item) {
        onRewarded();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        // Leaving the application is counted as a click.
        onAdClicked();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        onAdClosed();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int _errorCode) {
        admobVideo.ready = false;
        onLoadFailed(""+_errorCode);
    }
}
