// Stand-in for Google Analytics' tracker (not the real SDK): sending a hit logs it with the screen name.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class h
{
    private final String trackingId;
    private boolean settingA;
    private boolean settingB;
    private String screenName;

    h(String _trackingId)
    {
        trackingId = _trackingId;
    }

    // A tracker setting.
    public void a(boolean _value)
    {
        settingA = _value;
    }

    // A tracker setting.
    public void b(boolean _value)
    {
        settingB = _value;
    }

    // The screen name sent with later hits.
    public void a(String _screenName)
    {
        screenName = _screenName;
    }

    // Sends a hit.
    public void a(Map<String, String> _hit)
    {
        Log.i("GoogleAnalytics", "hit " + trackingId + " screen=" + screenName + " " + _hit);
    }
}
