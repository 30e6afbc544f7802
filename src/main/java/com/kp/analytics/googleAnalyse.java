/*
 * Sends Universal Analytics hits through a Google Analytics tracker. The tracker is created in
 * init only when trackingId is set; if it is not, every tracking method returns early. init also
 * installs a crash reporter that wraps the previous default uncaught-exception handler. Events go
 * out either with only a category or with optional action, label and value. Screens are reported
 * only for Activity contexts, named by their class.
 */
package com.kp.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.ExceptionParser;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.json.JSONObject;

public class googleAnalyse extends BaseAnalyse
{
    private Tracker tracker;

    @Override
    public void init(Context _context, JSONObject _json) {
        super.init(_context, _json);

        if (trackingId != null)
        {
            tracker = GoogleAnalytics.getInstance(_context).newTracker(trackingId);
            // The tracker's built-in exception reporting is off; the ExceptionReporter installed
            // below sends crashes with its own description instead.
            tracker.enableExceptionReporting(false);
            tracker.enableAutoActivityTracking(true);

            // The previous default handler is passed in, so it is still invoked after the report
            // is sent.
            ExceptionReporter handler = new ExceptionReporter(tracker
                    , Thread.getDefaultUncaughtExceptionHandler(), _context);
            handler.setExceptionParser(new ExceptionParser() {
                @Override
                public String getDescription(String _threadName, Throwable _throwable) {
                    // An example description: "Thread: main", a newline, then "stack: " followed
                    // by the full stack trace text.
                    return "Thread: " + _threadName + "\nstack: " + Log.getStackTraceString(_throwable);
                }
            });
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Override
    public void trackEvent(String _event) {
        super.trackEvent(_event);

        if (tracker==null)return;
        try
        {
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            // A plain event carries its name as the category and has no action.
            builder.setCategory(_event);
            tracker.send(builder.build());
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void trackEventDetailed(String _category, String _action, String _lable, long _value) {
        super.trackEventDetailed(_category, _action, _lable, _value);
        if (tracker==null)return;
        try
        {
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            builder.setCategory(_category);
            // Null or empty action and label are left out, and a value of zero or less is not
            // sent; e.g. value 0 with label "x" sends only the category and label.
            if (_action!=null && _action.length()>0)
            {
                builder.setAction(_action);
            }
            if (_lable!=null && _lable.length()>0)
            {
                builder.setLabel(_lable);
            }
            if (_value>0)
            {
                builder.setValue(_value);
            }

            tracker.send(builder.build());
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void trackScreen(Context _context) {
        super.trackScreen(_context);
        // Contexts that are not activities are ignored.
        if (_context instanceof Activity)
        {
            if (tracker==null)return;
            try
            {
                HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
                // The screen name is set on the tracker itself, so it stays attached to later hits
                // from this tracker.
                tracker.setScreenName(_context.getClass().getCanonicalName());
                tracker.send(builder.build());
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
    }
}
