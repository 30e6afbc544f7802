// Stand-in for Google Analytics' analytics instance (not the real SDK): makes trackers.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics
{
    private static GoogleAnalytics instance;

    public static GoogleAnalytics getInstance(Context _context)
    {
        if (instance == null)
        {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String _trackingId)
    {
        return new Tracker(_trackingId);
    }
}
