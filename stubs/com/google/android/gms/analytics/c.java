// Stand-in for Google Analytics' crash reporter (not the real SDK): sends the parser's description of
// an uncaught exception as a hit, then hands the exception to the previous handler.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class c implements Thread.UncaughtExceptionHandler
{
    private final h tracker;
    private final Thread.UncaughtExceptionHandler previous;
    private b_2 parser;

    public c(h _tracker, Thread.UncaughtExceptionHandler _previous, Context _context)
    {
        tracker = _tracker;
        previous = _previous;
    }

    public void a(b_2 _parser)
    {
        parser = _parser;
    }

    @Override
    public void uncaughtException(Thread _thread, Throwable _throwable)
    {
        Map<String, String> hit = new LinkedHashMap<>();
        hit.put("type", "exception");
        hit.put("description", parser.a(_thread.getName(), _throwable));
        tracker.a(hit);
        // A JVM may have no default handler.
        if (previous != null)
        {
            previous.uncaughtException(_thread, _throwable);
        }
    }
}
