// Stand-in for Google Analytics' tracker (not the real SDK): sending a hit logs it with the screen name.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker
{
    private final String trackingId;
    private boolean exceptionReporting;
    private boolean autoActivityTracking;
    private String screenName;

    Tracker(String _trackingId)
    {
        trackingId = _trackingId;
    }

    public void enableExceptionReporting(boolean _enabled)
    {
        exceptionReporting = _enabled;
    }

    public void enableAutoActivityTracking(boolean _enabled)
    {
        autoActivityTracking = _enabled;
    }

    // The screen name sent with later hits.
    public void setScreenName(String _screenName)
    {
        screenName = _screenName;
    }

    public void send(Map<String, String> _hit)
    {
        Log.i("GoogleAnalytics", "hit " + trackingId + " screen=" + screenName + " " + _hit);
    }
}
