// Stand-in for Google Mobile Ads' ad view options (not the real SDK): holds the app event listener.
package com.google.android.gms.ads.formats;

public class i
{
    private final com.google.android.gms.ads.a.a_2 appEventListener;

    private i(com.google.android.gms.ads.a.a_2 _listener)
    {
        appEventListener = _listener;
    }

    public static class a_2
    {
        private com.google.android.gms.ads.a.a_2 appEventListener;

        public a_2 a(com.google.android.gms.ads.a.a_2 _listener)
        {
            appEventListener = _listener;
            return this;
        }

        public i a()
        {
            return new i(appEventListener);
        }
    }
}
