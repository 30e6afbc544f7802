// Stand-in for Google Analytics' exception parser (not the real SDK): describes an uncaught exception.
package com.google.android.gms.analytics;

public abstract class b_2
{
    public abstract String a(String _threadName, Throwable _throwable);
}
