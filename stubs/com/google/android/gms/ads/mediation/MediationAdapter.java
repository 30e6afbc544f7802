// Stand-in for Google Mobile Ads' mediation adapter type (not the real SDK): the class that request extras are keyed by.
package com.google.android.gms.ads.mediation;

public interface MediationAdapter
{
}
