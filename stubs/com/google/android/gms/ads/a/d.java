// Stand-in for Google Mobile Ads' Ad Manager ad request (not the real SDK): an ad request (c_2) that
// keeps the network extras bundles.
package com.google.android.gms.ads.a;

import android.os.Bundle;

import com.google.android.gms.ads.c_2;

import java.util.Map;

public class d extends c_2
{
    private d(Map<String, Bundle> _extras)
    {
        super(_extras);
    }

    public static class a_2 extends c_2.a_2
    {
        @Override
        public d a()
        {
            return new d(extras);
        }
    }
}
