/*
 * Serves rewarded video through the static Unity Ads API. loadAd needs a unit id and a current
 * activity. It initializes the SDK only once, using adUnitId as the id, and registers this object
 * as the listener; it never requests a specific ad. Readiness comes from the SDK: onUnityAdsReady
 * reports the load, and isReady asks UnityAds each time it is called. Finish, error and click
 * callbacks are mapped onto the BaseVideoAd hooks.
 */
package com.kp.ads;

import android.app.Activity;

import com.android.client.AdInfo;
import com.android.core.ActivityTracker;
import com.kp.base.BaseVideoAd;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public class unityVideo extends BaseVideoAd implements IUnityAdsExtendedListener
{
    @Override
    public void loadAd(AdInfo _info) {
        super.loadAd(_info);
        if (adUnitId==null)
        {
            onLoadFailed("id is null");
            return;
        }

        Activity activity  = ActivityTracker.getCurrentActivity();
        if (activity==null)
        {
            onLoadFailed("activity is null");
            return;
        }

        try
        {
            if (!UnityAds.isInitialized())
            {
                // Later loads skip initialization and only register the listener again; the SDK
                // then reports readiness through onUnityAdsReady.
                UnityAds.initialize(activity, adUnitId, this);
            }
            UnityAds.setListener(this);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            onLoadFailed(e.getLocalizedMessage());
        }
    }

    @Override
    public void showAd(AdInfo _info) {
        super.showAd(_info);
        Activity activity  = ActivityTracker.getCurrentActivity();
        // Showing needs both SDK readiness and a current activity; without either, the show fails.
        if (isReady() && activity!=null)
        {
            UnityAds.setListener(this);
            UnityAds.show(activity);
        }
        else
        {
            onShowFailed();
        }
    }

    @Override
    public boolean isReady() {
        // The inherited ready field is overwritten with the SDK's answer on every call.
        ready  = UnityAds.isReady();
        return ready;
    }

    @Override
    public void onUnityAdsReady(final String _s) {
        onLoaded();
    }

    @Override
    public void onUnityAdsStart(final String _s) {
        onAdStarted();
    }

    @Override
    public void onUnityAdsFinish(final String _s, UnityAds.FinishState _state) {

        switch (_state)
        {
            // Only the ERROR state counts as a show error; every other finish state, skipped
            // included, grants the reward. onCompleted follows in all cases.
            case ERROR:{onShowError(_s);};break;
            default:{onRewarded();};break;
        }

        onCompleted();
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError _unityAdsError, final String _s) {
        switch (_unityAdsError)
        {
            case SHOW_ERROR:
            {
                onShowError(_s);
            }
            break;
            default:
            {
                // Every error kind except SHOW_ERROR is treated as a load failure.
                onLoadFailed(_s);
            }
            break;
        }
    }

    @Override
    public void onUnityAdsPlacementStateChanged(final String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

    }

    @Override
    public void onUnityAdsClick(String s) {
        onAdClicked();
    }
}
