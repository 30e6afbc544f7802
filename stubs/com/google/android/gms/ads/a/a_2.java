// Stand-in for Google Mobile Ads' app event listener (not the real SDK).
package com.google.android.gms.ads.a;

public interface a_2
{
    void a(String _name, String _info);
}
