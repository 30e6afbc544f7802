// Stand-in for Google Mobile Ads' video controller (not the real SDK): whether the ad has a video, and its callbacks.
package com.google.android.gms.ads;

public class VideoController
{
    private final boolean hasVideo;
    private VideoLifecycleCallbacks callbacks;

    public VideoController(boolean _hasVideo)
    {
        hasVideo = _hasVideo;
    }

    public boolean hasVideoContent()
    {
        return hasVideo;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks _callbacks)
    {
        callbacks = _callbacks;
    }

    // Video callbacks; empty by default.
    public static class VideoLifecycleCallbacks
    {
        public void onVideoEnd()
        {
        }
    }
}
