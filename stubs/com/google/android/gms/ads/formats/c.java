// Stand-in for Google Mobile Ads' native ad options (not the real SDK).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.l;

public class c
{
    private final l videoOptions;

    private c(l _videoOptions)
    {
        videoOptions = _videoOptions;
    }

    public static class a_2
    {
        private l videoOptions;

        public a_2 a(l _videoOptions)
        {
            videoOptions = _videoOptions;
            return this;
        }

        public c a()
        {
            return new c(videoOptions);
        }
    }
}
