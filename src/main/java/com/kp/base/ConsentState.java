package com.kp.base;

/**
 * The user's ad consent; not given until set.
 */
public final class ConsentState
{
    private static boolean consent;

    public static boolean hasConsent()
    {
        return consent;
    }

    public static void setConsent(boolean _consent)
    {
        consent = _consent;
    }
}
