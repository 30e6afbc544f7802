// Stand-in for Google Mobile Ads' app event listener (not the real SDK).
package com.google.android.gms.ads.doubleclick;

public interface AppEventListener
{
    void onAppEvent(String _name, String _info);
}
