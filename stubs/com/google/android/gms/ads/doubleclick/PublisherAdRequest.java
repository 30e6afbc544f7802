// Stand-in for Google Mobile Ads' Ad Manager ad request (not the real SDK): an ad request that
// keeps the network extras bundles.
package com.google.android.gms.ads.doubleclick;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

import java.util.Map;

public class PublisherAdRequest extends AdRequest
{
    private PublisherAdRequest(Map<String, Bundle> _extras)
    {
        super(_extras);
    }

    public static class Builder extends AdRequest.Builder
    {
        @Override
        public PublisherAdRequest build()
        {
            return new PublisherAdRequest(extras);
        }
    }
}
