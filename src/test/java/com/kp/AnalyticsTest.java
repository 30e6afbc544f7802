/*
 * Initializes the Firebase and Google Analytics plug-ins from JSON on a Robolectric activity, then
 * checks the events, screens and crash hits they send, read back per tag through
 * AdPluginsTest.log. googleAnalyse with a tracking id replaces the JVM-wide default
 * uncaught-exception handler. For that reason setUp saves the handler and tearDown puts it back;
 * otherwise the replacement would outlive the test.
 */
package com.kp;

import static com.kp.AdPluginsTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.kp.analytics.firebaseAnalyse;
import com.kp.analytics.googleAnalyse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The analytics plug-ins, initialized from JSON as the SDK would.
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest
{
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Activity activity;

    @Before
    public void setUp()
    {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown()
    {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    }

    /**
     * Builds and initializes a googleAnalyse from the given JSON text. "{}" leaves it with no
     * tracking id.
     */
    private googleAnalyse google(String _json) throws Exception
    {
        googleAnalyse analyse = new googleAnalyse();
        analyse.init(activity, new JSONObject(_json));
        return analyse;
    }

    // Job 14: collection is enabled at init; events with and without details.
    @Test
    public void firebaseRecordsEvents() throws Exception
    {
        firebaseAnalyse analyse = new firebaseAnalyse();
        analyse.init(activity, new JSONObject());
        analyse.trackEvent("open");
        analyse.trackEventDetailed("buy", "tap", "red", 5);
        // Both events appear, which shows init turned collection on. The detailed event carries
        // its action, label and value as parameters.
        assertEquals("event open\nevent buy action=tap label=red value=5\n",
                log("FirebaseAnalytics"));
    }

    // Job 15: events, a detailed event and a screen go to the tracker of the tracking id.
    @Test
    public void googleSendsHits() throws Exception
    {
        googleAnalyse analyse = google("{\"trackingId\":\"UA-1\"}");
        analyse.trackEvent("open");
        analyse.trackEventDetailed("buy", "tap", "red", 5);
        analyse.trackScreen(activity);
        // The events carry screen=null because no screen was set yet. trackScreen sets the
        // activity's class name as the screen and then sends a screenview.
        assertEquals("hit UA-1 screen=null {type=event, category=open}\n"
                + "hit UA-1 screen=null {type=event, category=buy, action=tap, label=red, value=5}\n"
                + "hit UA-1 screen=android.app.Activity {type=screenview}\n", log("GoogleAnalytics"));
    }

    @Test
    public void googleLeavesOutEmptyPartsAndNonActivityScreens() throws Exception
    {
        googleAnalyse analyse = google("{\"trackingId\":\"UA-1\"}");
        // The empty action, null label and zero value are all left out of the hit, leaving only
        // the category.
        analyse.trackEventDetailed("buy", "", null, 0);
        // An Application is not an Activity, so no screen hit is sent.
        analyse.trackScreen(RuntimeEnvironment.getApplication());
        assertEquals("hit UA-1 screen=null {type=event, category=buy}\n", log("GoogleAnalytics"));
    }

    @Test
    public void googleWithoutTrackingIdSendsNothing() throws Exception
    {
        googleAnalyse analyse = google("{}");
        analyse.trackEvent("open");
        analyse.trackEventDetailed("buy", "tap", "red", 5);
        analyse.trackScreen(activity);
        assertEquals("", log("GoogleAnalytics"));
        // Without a tracking id, no crash reporter is installed either.
        assertSame(defaultHandler, Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void crashReporterSendsDescriptionThenPassesOn() throws Exception
    {
        Throwable[] passed = new Throwable[1];
        // Installed before init so the reporter takes this handler as the one to pass crashes on
        // to.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> passed[0] = error);
        google("{\"trackingId\":\"UA-1\"}");
        RuntimeException crash = new RuntimeException("boom");
        // Called directly rather than by throwing, so the test thread is not ended.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        String hit = log("GoogleAnalytics");
        assertTrue(hit.contains("type=exception, description=Thread: "
                + Thread.currentThread().getName() + "\nstack: java.lang.RuntimeException: boom"));
        // The same exception object reaches the earlier handler after the hit is sent.
        assertSame(crash, passed[0]);
    }
}
