// Stand-in for Google Analytics' analytics instance (not the real SDK): makes trackers.
package com.google.android.gms.analytics;

import android.content.Context;

public class d
{
    private static d instance;

    public static d a(Context _context)
    {
        if (instance == null)
        {
            instance = new d();
        }
        return instance;
    }

    // A tracker for a tracking id.
    public h a(String _trackingId)
    {
        return new h(_trackingId);
    }
}
