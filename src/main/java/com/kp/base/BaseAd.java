package com.kp.base;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.android.client.AdInfo;
import com.android.core.ActivityTracker;

import org.json.JSONObject;

/**
 * Base of the ad adapters: keeps the context and ad unit id given at init, whether an ad is
 * loaded, and reports the ad's events to the host (here: the log).
 */
public abstract class BaseAd
{
    private static final String TAG = "BaseAd";

    protected Context context;
    protected String adUnitId;
    protected boolean ready;

    // The native ad kept by onLoaded(Object); null for other ads.
    private Object nativeAd;

    public void init(Context _context, String _id, JSONObject _json)
    {
        context = _context;
        adUnitId = _id;
    }

    public void loadAd(AdInfo _info)
    {
        // The adapters start the loading.
    }

    public void showAd(AdInfo _info)
    {
        // A loaded native ad is shown here; other ads are shown by their adapters.
        if (nativeAd != null)
        {
            View view = createNativeView(nativeAd);
            Activity activity = ActivityTracker.getCurrentActivity();
            activity.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Log.i(TAG, "native info " + adUnitId + ": " + getNativeInfo(view));
            onShown();
        }
    }

    public boolean isReady()
    {
        return ready;
    }

    public void onPause()
    {
    }

    public void onResume()
    {
    }

    public void setActivity(Activity _activity)
    {
    }

    protected JSONObject getNativeInfo(Object _view)
    {
        return new JSONObject();
    }

    protected View createNativeView(Object _nativeAD)
    {
        return null;
    }

    // Events reported to the host.

    public void onLoaded()
    {
        ready = true;
        Log.i(TAG, "loaded " + adUnitId);
    }

    public void onLoaded(Object _nativeAD)
    {
        nativeAd = _nativeAD;
        onLoaded();
    }

    public void onLoadFailed(String _reason)
    {
        Log.i(TAG, "load failed " + adUnitId + ": " + _reason);
    }

    public void onShown()
    {
        Log.i(TAG, "shown " + adUnitId);
    }

    public void onShowFailed()
    {
        Log.i(TAG, "show failed " + adUnitId);
    }

    public void onShowError(String _reason)
    {
        Log.i(TAG, "show error " + adUnitId + ": " + _reason);
    }

    public void onAdClicked()
    {
        Log.i(TAG, "clicked " + adUnitId);
    }

    public void onAdStarted()
    {
        Log.i(TAG, "started " + adUnitId);
    }

    public void onAdClosed()
    {
        Log.i(TAG, "closed " + adUnitId);
    }

    public void onCompleted()
    {
        Log.i(TAG, "completed " + adUnitId);
    }

    public void onRewarded()
    {
        Log.i(TAG, "rewarded " + adUnitId);
    }
}
