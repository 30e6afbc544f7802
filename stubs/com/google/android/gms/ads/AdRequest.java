// Stand-in for Google Mobile Ads' ad request (not the real SDK): keeps the network extras bundles.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdRequest
{
    private final Map<String, Bundle> extras;

    protected AdRequest(Map<String, Bundle> _extras)
    {
        extras = _extras;
    }

    // The extras bundles by adapter class name, as text; the loaders log it.
    @Override
    public String toString()
    {
        return "extras " + extras;
    }

    public static class Builder
    {
        protected final Map<String, Bundle> extras = new LinkedHashMap<>();

        // Adds the extras bundle for a network adapter class.
        public Builder addNetworkExtrasBundle(Class<?> _adapter, Bundle _extras)
        {
            extras.put(_adapter.getName(), _extras);
            return this;
        }

        public AdRequest build()
        {
            return new AdRequest(extras);
        }
    }
}
