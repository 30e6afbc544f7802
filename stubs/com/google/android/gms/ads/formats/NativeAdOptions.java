// Stand-in for Google Mobile Ads' native ad options (not the real SDK).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions
{
    /**
     * Kept but read by nothing, so video options change nothing here.
     */
    private final VideoOptions videoOptions;

    private NativeAdOptions(VideoOptions _videoOptions)
    {
        videoOptions = _videoOptions;
    }

    public static class Builder
    {
        private VideoOptions videoOptions;

        public Builder setVideoOptions(VideoOptions _videoOptions)
        {
            videoOptions = _videoOptions;
            return this;
        }

        public NativeAdOptions build()
        {
            return new NativeAdOptions(videoOptions);
        }
    }
}
