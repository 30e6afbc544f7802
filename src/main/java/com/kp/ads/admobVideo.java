package com.kp.ads;

/**
 * Holds the rewarded video ready flag shared with dfpVideo.
 */
public class admobVideo
{
    public static boolean ready;
}
