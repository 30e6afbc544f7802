// Stand-in for Google Mobile Ads' unified native ad (not the real SDK): its texts, icon, images and video controller.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public class UnifiedNativeAd
{
    private final String headline;
    private final String body;
    private final String callToAction;
    private final NativeAd.Image icon;
    private final List<NativeAd.Image> images;
    private final VideoController videoController;

    public UnifiedNativeAd(String _headline, String _body, String _callToAction, NativeAd.Image _icon,
                           List<NativeAd.Image> _images, VideoController _videoController)
    {
        headline = _headline;
        body = _body;
        callToAction = _callToAction;
        icon = _icon;
        images = _images;
        videoController = _videoController;
    }

    public String getHeadline()
    {
        return headline;
    }

    public List<NativeAd.Image> getImages()
    {
        return images;
    }

    public String getBody()
    {
        return body;
    }

    // May be null.
    public NativeAd.Image getIcon()
    {
        return icon;
    }

    public String getCallToAction()
    {
        return callToAction;
    }

    public VideoController getVideoController()
    {
        return videoController;
    }

    // Told when a native ad has loaded.
    public interface OnUnifiedNativeAdLoadedListener
    {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd _ad);
    }
}
