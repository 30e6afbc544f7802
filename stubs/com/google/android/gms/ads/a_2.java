// Stand-in for Google Mobile Ads' ad listener (not the real SDK): the loader's events, empty by default.
package com.google.android.gms.ads;

public abstract class a_2
{
    // The ad failed to load, with an error code.
    public void a(int _errorCode)
    {
    }

    // An ad event (dfpNative reports it as completed).
    public void c()
    {
    }

    // The ad was clicked.
    public void e()
    {
    }
}
