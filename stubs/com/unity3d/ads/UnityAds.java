// Stand-in for Unity Ads (not the real SDK): initialize marks it initialized and ready and reports a
// placement ready; show reports start and finish COMPLETED to the listener set (on the main looper).
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public final class UnityAds
{
    private static final String TAG = "UnityAds";
    private static final String PLACEMENT = "rewardedVideo";

    private static boolean initialized;
    private static IUnityAdsExtendedListener listener;

    public enum FinishState
    {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError
    {
        NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, VIDEO_PLAYER_ERROR,
        INIT_SANITY_CHECK_FAIL, AD_BLOCKER_DETECTED, FILE_IO_ERROR, DEVICE_ID_ERROR, SHOW_ERROR,
        INTERNAL_ERROR
    }

    public enum PlacementState
    {
        READY, NOT_AVAILABLE, DISABLED, WAITING, NO_FILL
    }

    public static boolean isInitialized()
    {
        return initialized;
    }

    public static void initialize(Activity _activity, String _gameId, IUnityAdsExtendedListener _listener)
    {
        Log.i(TAG, "initialize " + _gameId);
        initialized = true;
        listener = _listener;
        new Handler(Looper.getMainLooper()).post(() -> _listener.onUnityAdsReady(PLACEMENT));
    }

    public static void setListener(IUnityAdsExtendedListener _listener)
    {
        listener = _listener;
    }

    public static boolean isReady()
    {
        return initialized;
    }

    public static void show(Activity _activity)
    {
        Log.i(TAG, "show");
        final IUnityAdsExtendedListener target = listener;
        new Handler(Looper.getMainLooper()).post(() ->
        {
            target.onUnityAdsStart(PLACEMENT);
            target.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
        });
    }
}
