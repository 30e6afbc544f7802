// Stand-in for Google Mobile Ads' unified native ad view (not the real SDK): a FrameLayout that keeps
// its asset views and its ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout
{
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View imageView;
    private MediaView mediaView;
    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAdView(Context _context)
    {
        super(_context);
    }

    public UnifiedNativeAdView(Context _context, AttributeSet _attrs)
    {
        super(_context, _attrs);
    }

    public void setHeadlineView(View _view)
    {
        headlineView = _view;
    }

    public View getHeadlineView()
    {
        return headlineView;
    }

    public void setBodyView(View _view)
    {
        bodyView = _view;
    }

    public View getBodyView()
    {
        return bodyView;
    }

    public void setCallToActionView(View _view)
    {
        callToActionView = _view;
    }

    public View getCallToActionView()
    {
        return callToActionView;
    }

    public void setIconView(View _view)
    {
        iconView = _view;
    }

    public View getIconView()
    {
        return iconView;
    }

    public void setImageView(View _view)
    {
        imageView = _view;
    }

    public void setMediaView(MediaView _view)
    {
        mediaView = _view;
    }

    /**
     * Only stores the ad. The SDK's view also registers the ad with its asset views for clicks and
     * impressions.
     */
    public void setNativeAd(UnifiedNativeAd _ad)
    {
        nativeAd = _ad;
    }
}
