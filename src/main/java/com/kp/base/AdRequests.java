package com.kp.base;

import android.os.Bundle;

import com.google.android.gms.ads.c_2;

/**
 * Builds ad requests whose extras depend on consent at the moment each request is created.
 */
public final class AdRequests
{
    // Extras asking for non-personalized ads.
    private static Bundle createExtras() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    public static c_2 createAdRequest()
    {
        c_2.a_2 builder = new c_2.a_2();
        // Consent is read on every call, so a change applies to the next request built.
        if (!ConsentState.hasConsent())
        {
            builder.a(com.google.android.gms.ads.mediation.b_2.class,createExtras());
        }

        return builder.a();
    }

    public static com.google.android.gms.ads.a.d createAdManagerRequest()
    {
        com.google.android.gms.ads.a.d.a_2 builder = new com.google.android.gms.ads.a.d.a_2();
        if (!ConsentState.hasConsent())
        {
            builder.a(com.google.android.gms.ads.mediation.b_2.class,createExtras());
        }

        return builder.a();
    }
}
