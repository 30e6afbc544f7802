// Stand-in for Google Analytics' crash reporter (not the real SDK): sends the parser's description of
// an uncaught exception as a hit, then hands the exception to the previous handler.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler
{
    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler previous;
    private ExceptionParser parser;

    public ExceptionReporter(Tracker _tracker, Thread.UncaughtExceptionHandler _previous, Context _context)
    {
        tracker = _tracker;
        previous = _previous;
    }

    public void setExceptionParser(ExceptionParser _parser)
    {
        parser = _parser;
    }

    @Override
    public void uncaughtException(Thread _thread, Throwable _throwable)
    {
        Map<String, String> hit = new LinkedHashMap<>();
        hit.put("type", "exception");
        hit.put("description", parser.getDescription(_thread.getName(), _throwable));
        tracker.send(hit);
        // A JVM may have no default handler.
        if (previous != null)
        {
            previous.uncaughtException(_thread, _throwable);
        }
    }
}
