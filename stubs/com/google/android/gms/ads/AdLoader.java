// Stand-in for Google Mobile Ads' native ad loader (not the real SDK): logs the request and, on the
// main looper, hands its listener a placeholder ad made from the ad unit id (no video).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.Collections;

public class AdLoader
{
    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    private AdLoader(String _adUnitId, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener _listener)
    {
        adUnitId = _adUnitId;
        listener = _listener;
    }

    public void loadAd(PublisherAdRequest _request)
    {
        Log.i("AdLoader", "load " + adUnitId + " " + _request);
        // Every load here succeeds with an ad built from the id, whereas the SDK makes a request
        // that can fail.
        final UnifiedNativeAd ad = new UnifiedNativeAd("Ad " + adUnitId, "Placeholder ad for " + adUnitId, "Open " + adUnitId,
                new NativeAd.Image(new ColorDrawable(Color.BLUE)),
                Collections.singletonList(
                        new NativeAd.Image(new ColorDrawable(Color.GRAY))),
                new VideoController(false));
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnifiedNativeAdLoaded(ad));
    }

    public static class Builder
    {
        private final Context context;
        private final String adUnitId;
        private NativeAdOptions adOptions;
        private PublisherAdViewOptions viewOptions;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adListener;
        private AdListener eventListener;

        public Builder(Context _context, String _adUnitId)
        {
            context = _context;
            adUnitId = _adUnitId;
        }

        public Builder withNativeAdOptions(NativeAdOptions _options)
        {
            adOptions = _options;
            return this;
        }

        public Builder withPublisherAdViewOptions(PublisherAdViewOptions _options)
        {
            viewOptions = _options;
            return this;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener _listener)
        {
            adListener = _listener;
            return this;
        }

        public Builder withAdListener(AdListener _listener)
        {
            eventListener = _listener;
            return this;
        }

        public AdLoader build()
        {
            // Drops the context, both option sets and the AdListener, so failures, opens and
            // clicks are never reported. In the SDK, the AdListener receives them.
            return new AdLoader(adUnitId, adListener);
        }
    }
}
