package com.kp.analytics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Base of the analytics plug-ins: keeps the context and the tracking id ("trackingId" in the
 * init JSON, null when absent) and logs what is tracked.
 */
public class BaseAnalyse
{
    private static final String TAG = "BaseAnalyse";

    protected Context context;
    protected String trackingId;

    public void init(Context _context, JSONObject _json)
    {
        context = _context;
        trackingId = _json.optString("trackingId", null);
    }

    public void trackEvent(String _event)
    {
        Log.i(TAG, "event " + _event);
    }

    public void trackEventDetailed(String _category, String _action, String _lable, long _value)
    {
        Log.i(TAG, "event " + _category + " " + _action + " " + _lable + " " + _value);
    }

    public void trackScreen(Context _context)
    {
        Log.i(TAG, "screen " + _context.getClass().getName());
    }
}
