// Stand-in for the ad SDK's activity tracker (not the real SDK): the host tells it the current activity.
package com.android.core;

import android.app.Activity;

public class ActivityTracker
{
    private static Activity current;

    // The activity that the host gave last; null when none.
    public static Activity getCurrentActivity()
    {
        return current;
    }

    public static void setCurrentActivity(Activity _activity)
    {
        current = _activity;
    }
}
