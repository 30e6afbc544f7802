package com.kp.ads;

import android.app.Activity;
import android.content.Context;

import com.android.client.AdInfo;
import com.google.android.gms.ads.i;
import com.google.android.gms.ads.reward.b_2;
import com.google.android.gms.ads.reward.c;
import com.kp.base.AdRequests;
import com.kp.base.BaseVideoAd;

import org.json.JSONObject;

/**
 * Readiness lives in admobVideo.ready: set true in w_, cleared on close, show failure, start and
 * a(int).
 */
public class dfpVideo extends BaseVideoAd implements c
{
    private b_2 rewardedVideoAd;

    @Override
    public void init(Context _context, String _id, JSONObject _json) {
        super.init(_context, _id, _json);

        i.a(_context);
        rewardedVideoAd = i.b(_context);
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
            // The listener is set before each request so this instance receives the callbacks.
            rewardedVideoAd.a(this);

            com.google.android.gms.ads.a.d adRequest = AdRequests.createAdManagerRequest();

            rewardedVideoAd.a(adUnitId,adRequest);
        }
        catch (Exception | Error e)
        {
            e.printStackTrace();
            onLoadFailed(e.getLocalizedMessage());
        }
    }

    @Override
    public void showAd(AdInfo _info) {
        super.showAd(_info);

        if (isReady())
        {
            // The listener is set again before showing because it may have been replaced since
            // loading.
            rewardedVideoAd.a(this);
            rewardedVideoAd.a();

            // Reported right after the show call returns, without waiting for a start callback.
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
        rewardedVideoAd.c(context);
    }

    @Override
    public void setActivity(Activity _activity) {
        super.setActivity(_activity);
        rewardedVideoAd.b(_activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        rewardedVideoAd.a(context);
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
        admobVideo.ready=false;
        super.onAdStarted();
    }

    @Override
    public void w_() {
        admobVideo.ready=true;
        onLoaded();
    }

    @Override
    public void x_() {
        onAdStarted();
    }

    @Override
    public void y_() {

    }

    @Override
    public void z_() {
        onCompleted();
    }

    @Override
    public void a(com.google.android.gms.ads.reward.a_2 _item) {
        onRewarded();
    }

    @Override
    public void A_() {
        onAdClicked();
    }

    @Override
    public void B_() {
        onAdClosed();
    }

    @Override
    public void a(int _errorCode) {
        admobVideo.ready = false;
        onLoadFailed(""+_errorCode);
    }
}
