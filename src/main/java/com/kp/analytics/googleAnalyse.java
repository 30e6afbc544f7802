package com.kp.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.b_2;
import com.google.android.gms.analytics.c;
import com.google.android.gms.analytics.d;
import com.google.android.gms.analytics.e;
import com.google.android.gms.analytics.h;

import org.json.JSONObject;

/**
 * With no tracking id at init the tracker stays null and every tracking method returns early.
 */
public class googleAnalyse extends BaseAnalyse
{
    private h tracker;

    @Override
    public void init(Context _context, JSONObject _json) {
        super.init(_context, _json);

        if (trackingId != null)
        {
            tracker = d.a(_context).a(trackingId);
            tracker.a(false);
            tracker.b(true);

            // The current default handler is passed in before being replaced, so it is not lost.
            c handler = new c(tracker
                    , Thread.getDefaultUncaughtExceptionHandler(), _context);
            handler.a(new b_2() {
                // Example output for thread "main": "Thread: main\nstack: " followed by the stack
                // trace.
                @Override
                public String a(String s, Throwable throwable) {
                    return "Thread: " + s + "\nstack: " + Log.getStackTraceString(throwable);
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
            e.a_2 builder = new e.a_2();
            builder.a(_event);
            tracker.a(builder.a());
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
            e.a_2 builder = new e.a_2();
            builder.a(_category);
            // Empty or null action and label are left out of the hit.
            if (_action!=null && _action.length()>0)
            {
                builder.b(_action);
            }
            if (_lable!=null && _lable.length()>0)
            {
                builder.c(_lable);
            }
            // Only positive values are attached; zero and negatives are dropped.
            if (_value>0)
            {
                builder.a(_value);
            }

            tracker.a(builder.a());
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void trackScreen(Context _context) {
        super.trackScreen(_context);
        // Only activities are tracked as screens; other contexts are ignored.
        if (_context instanceof Activity)
        {
            if (tracker==null)return;
            try
            {
                e.d builder = new e.d();
                // The screen name is the activity's canonical class name, which is null for
                // anonymous or local classes.
                tracker.a(_context.getClass().getCanonicalName());
                tracker.a(builder.a());
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
    }
}
