// Stand-in for Google Mobile Ads' reward item (not the real SDK): carries nothing here.
package com.google.android.gms.ads.reward;

public class RewardItem
{
}
