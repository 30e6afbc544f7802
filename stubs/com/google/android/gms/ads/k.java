// Stand-in for Google Mobile Ads' video controller (not the real SDK): whether the ad has a video, and its callbacks.
package com.google.android.gms.ads;

public class k
{
    private final boolean hasVideo;
    private a_2 callbacks;

    public k(boolean _hasVideo)
    {
        hasVideo = _hasVideo;
    }

    public boolean b()
    {
        return hasVideo;
    }

    public void a(a_2 _callbacks)
    {
        callbacks = _callbacks;
    }

    // Video callbacks; empty by default.
    public static class a_2
    {
        // A video event.
        public void d()
        {
        }
    }
}
