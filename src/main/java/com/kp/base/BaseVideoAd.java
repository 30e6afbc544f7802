package com.kp.base;

/**
 * Base of the video ad adapters.
 */
public abstract class BaseVideoAd extends BaseAd
{
}
