// Stand-in for Google Mobile Ads' rewarded video ad listener (not the real SDK).
package com.google.android.gms.ads.reward;

public interface c
{
    // Loaded.
    void w_();

    // Started.
    void x_();

    // Opened.
    void y_();

    // Completed.
    void z_();

    // Rewarded.
    void a(a_2 _reward);

    // Clicked / left the application.
    void A_();

    // Closed.
    void B_();

    // Failed to load, with an error code.
    void a(int _errorCode);
}
