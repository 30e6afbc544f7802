/*
 * Builds AdMob and Ad Manager requests. Without consent from ConsentState, both attach extras
 * asking for non-personalized ads.
 */
package com.kp.base;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.mediation.MediationAdapter;

public final class AdRequests
{
    // Extras asking for non-personalized ads.
    private static Bundle createExtras() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    public static AdRequest createAdRequest()
    {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!ConsentState.hasConsent())
        {
            // The extras are registered as network extras under the MediationAdapter class; with
            // consent, the builder adds nothing.
            builder.addNetworkExtrasBundle(MediationAdapter.class,createExtras());
        }

        return builder.build();
    }

    public static PublisherAdRequest createAdManagerRequest()
    {
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        if (!ConsentState.hasConsent())
        {
            builder.addNetworkExtrasBundle(MediationAdapter.class,createExtras());
        }

        return builder.build();
    }
}
