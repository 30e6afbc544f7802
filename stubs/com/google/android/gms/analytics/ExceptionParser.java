// Stand-in for Google Analytics' exception parser (not the real SDK): describes an uncaught exception.
package com.google.android.gms.analytics;

public interface ExceptionParser
{
    String getDescription(String _threadName, Throwable _throwable);
}
