// Stand-in for Unity Ads' extended listener (not the real SDK): the callbacks unityVideo implements.
package com.unity3d.ads.mediation;

import com.unity3d.ads.UnityAds;

public interface IUnityAdsExtendedListener
{
    void onUnityAdsReady(String _placementId);

    void onUnityAdsStart(String _placementId);

    void onUnityAdsFinish(String _placementId, UnityAds.FinishState _state);

    void onUnityAdsError(UnityAds.UnityAdsError _error, String _message);

    void onUnityAdsPlacementStateChanged(String _placementId, UnityAds.PlacementState _oldState,
                                         UnityAds.PlacementState _newState);

    void onUnityAdsClick(String _placementId);
}
