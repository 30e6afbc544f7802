// Stand-in for the ad SDK's static calls (not the real SDK): it shows no ad and rates nothing; it
// logs what it is asked (tag "b_2"), and e() hands out the remote configuration from the system
// property "remote.config" ("{}" when unset).
package com.android.client;

import android.util.Log;

public class b_2
{
    private static final String TAG = "b_2";

    // Asks for a full-screen ad.
    public static void a(String _tag)
    {
        Log.i(TAG, "full-screen ad requested: " + _tag);
    }

    // The remote configuration as JSON text.
    public static String e()
    {
        return System.getProperty("remote.config", "{}");
    }

    // Records an event.
    public static void a(String _category, String _action, String _label, int _value)
    {
        Log.i(TAG, "event: " + _category + " / " + _action + " / " + _label + " / " + _value);
    }

    // Asks to rate the app.
    public static void d()
    {
        Log.i(TAG, "rate the app requested");
    }
}
