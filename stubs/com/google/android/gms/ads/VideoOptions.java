// Stand-in for Google Mobile Ads' video options (not the real SDK).
package com.google.android.gms.ads;

public class VideoOptions
{
    private final boolean startMuted;

    private VideoOptions(boolean _startMuted)
    {
        startMuted = _startMuted;
    }

    public static class Builder
    {
        private boolean startMuted;

        public Builder setStartMuted(boolean _startMuted)
        {
            startMuted = _startMuted;
            return this;
        }

        public VideoOptions build()
        {
            return new VideoOptions(startMuted);
        }
    }
}
