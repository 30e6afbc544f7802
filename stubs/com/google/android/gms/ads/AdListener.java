// Stand-in for Google Mobile Ads' ad listener (not the real SDK): the loader's events, empty by default.
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdFailedToLoad(int _errorCode)
    {
    }

    // dfpNative reports it as completed.
    public void onAdOpened()
    {
    }

    public void onAdClicked()
    {
    }
}
