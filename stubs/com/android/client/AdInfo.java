// Stand-in for the ad SDK's ad info (not the real SDK): handed to loadAd/showAd; carries nothing here.
package com.android.client;

public class AdInfo
{
}
