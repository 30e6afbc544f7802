/*
 * Runs the ad and analytics plug-ins the way the host SDK would, under Robolectric; main runs the
 * nested Run class through JUnit, prints failure traces and exits with 0 or 1. Run builds a plain
 * activity, registers it with ActivityTracker and sets the consent flag. It then takes the native,
 * video and Unity video adapters in turn through init, loadAd and showAd, idling the main looper
 * after each step so callbacks posted there run. Finally it prints any native ad headline added to
 * the activity and sends the same events through both analytics plug-ins.
 */
package com.kp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.android.client.AdInfo;
import com.android.core.ActivityTracker;
import com.kp.ads.dfpNative;
import com.kp.ads.dfpVideo;
import com.kp.ads.unityVideo;
import com.kp.analytics.firebaseAnalyse;
import com.kp.analytics.googleAnalyse;
import com.kp.base.BaseAd;
import com.kp.base.ConsentState;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the SDK's part: creates the plug-ins and drives them once, under Robolectric.
 * Settings: system properties ad.id (empty: no id), consent (true: ad consent given) and
 * tracking.id.
 */
public class PluginExample
{
    public static void main(String[] _args)
    {
        Result result = new JUnitCore().run(Run.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // Robolectric leaves a non-daemon thread behind.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run
    {
        @Test
        public void run() throws Exception
        {
            String adId = System.getProperty("ad.id", "");
            String trackingId = System.getProperty("tracking.id", "");
            // Sending Robolectric's log to stdout makes the plug-ins' Log output, such as BaseAd's
            // load and show events, appear in the run.
            ShadowLog.stream = System.out;

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Registered before any ad is shown, because BaseAd.showAd adds a native ad's view to
            // ActivityTracker's current activity.
            ActivityTracker.setCurrentActivity(activity);
            // Boolean.getBoolean is true only when the consent property equals true, ignoring
            // case; a missing property means no consent.
            ConsentState.setConsent(Boolean.getBoolean("consent"));

            BaseAd[] ads = {new dfpNative(), new dfpVideo(), new unityVideo()};
            for (BaseAd ad : ads)
            {
                String name = ad.getClass().getSimpleName();
                System.out.println("== " + name);
                // An empty ad.id is passed as null, so the adapters get no id rather than an empty
                // one.
                ad.init(activity, adId.isEmpty() ? null : adId, new JSONObject());
                ad.loadAd(new AdInfo());
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println(name + " isReady: " + ad.isReady());
                ad.showAd(new AdInfo());
                shadowOf(Looper.getMainLooper()).idle();
            }

            TextView headline = activity.findViewById(R.id.ad_headline);
            TextView action = activity.findViewById(R.id.ad_call_to_action);
            // The headline view exists only if a native ad view was added to the activity; in that
            // case its call-to-action text is printed too.
            if (headline != null)
            {
                System.out.println("native headline: " + headline.getText());
                System.out.println("native call to action: " + action.getText());
            }

            JSONObject json = new JSONObject();
            if (!trackingId.isEmpty())
            {
                json.put("trackingId", trackingId);
            }
            // The default uncaught-exception handler is saved before the analytics plug-ins are
            // created and put back afterwards, so any handler they install does not stay for the
            // rest of the JVM.
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            firebaseAnalyse firebase = new firebaseAnalyse();
            googleAnalyse google = new googleAnalyse();
            System.out.println("== analytics");
            firebase.init(activity, json);
            google.init(activity, json);
            firebase.trackEvent("app_open");
            google.trackEvent("app_open");
            firebase.trackEventDetailed("purchase", "tap", "coins", 5);
            google.trackEventDetailed("purchase", "tap", "coins", 5);
            google.trackScreen(activity);
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}
