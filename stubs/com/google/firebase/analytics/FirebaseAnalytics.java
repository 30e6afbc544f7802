// Stand-in for Firebase Analytics (not the real SDK): one instance; records (logs) events while
// collection is on (off until turned on).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics
{
    private static FirebaseAnalytics instance;

    private boolean collecting;

    public static FirebaseAnalytics getInstance(Context _context)
    {
        if (instance == null)
        {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean _enabled)
    {
        collecting = _enabled;
    }

    // The parameters may be null.
    public void logEvent(String _name, Bundle _params)
    {
        if (!collecting)
        {
            return;
        }
        StringBuilder text = new StringBuilder("event " + _name);
        if (_params != null)
        {
            for (String key : _params.keySet())
            {
                text.append(' ').append(key).append('=').append(_params.get(key));
            }
        }
        Log.i("FirebaseAnalytics", text.toString());
    }
}
