// Stand-in for Google Mobile Ads' ad view options (not the real SDK): holds the app event listener.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.doubleclick.AppEventListener;

public class PublisherAdViewOptions
{
    private final AppEventListener appEventListener;

    private PublisherAdViewOptions(AppEventListener _listener)
    {
        appEventListener = _listener;
    }

    public static class Builder
    {
        private AppEventListener appEventListener;

        public Builder setAppEventListener(AppEventListener _listener)
        {
            appEventListener = _listener;
            return this;
        }

        public PublisherAdViewOptions build()
        {
            return new PublisherAdViewOptions(appEventListener);
        }
    }
}
