/*
 * Sends events to Firebase Analytics and turns on collection during init. Each call fetches the
 * FirebaseAnalytics instance for the stored context. Any failure is printed and swallowed, so
 * tracking never throws to the caller.
 */
package com.kp.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

public class firebaseAnalyse extends BaseAnalyse
{
    @Override
    public void init(Context _context, JSONObject _json) {
        super.init(_context, _json);

        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(_context);
        tracker.setAnalyticsCollectionEnabled(true);
    }

    @Override
    public void trackEvent(String _event) {
        super.trackEvent(_event);
        try
        {
            FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
            // A plain event is logged with no parameters.
            tracker.logEvent(_event,null);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void trackEventDetailed(String _category, String _action, String _lable, long _value) {
        super.trackEventDetailed(_category, _action, _lable, _value);
        try
        {
            // The category becomes the event name, and action, label and value become parameters.
            // Null strings are put into the bundle as they are.
            Bundle bundle = new Bundle();
            bundle.putString("action",_action);
            bundle.putString("label",_lable);
            bundle.putLong("value",_value);

            FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(context);
            tracker.logEvent(_category,bundle);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }
}
