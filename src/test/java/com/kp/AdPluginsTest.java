/*
 * Drives the ad adapters through init, loadAd and showAd on a Robolectric activity, then checks
 * what they log under the BaseAd tag and what they put on screen. The native loader and the
 * rewarded video ad post their callbacks to the main looper, so each load or show is followed by
 * idle() before anything is checked. setUp resets the static state the adapters share: the current
 * activity, consent and the admobVideo ready flag. Without that reset, one test's loads would leak
 * into the next. log() gathers log text per tag, and AnalyticsTest imports it too.
 */
package com.kp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.client.AdInfo;
import com.android.core.ActivityTracker;
import com.kp.ads.admobVideo;
import com.kp.ads.dfpNative;
import com.kp.ads.dfpVideo;
import com.kp.ads.unityVideo;
import com.kp.base.BaseAd;
import com.kp.base.ConsentState;
import com.unity3d.ads.UnityAds;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The ad adapters driven as the SDK would: init, loadAd, showAd and the networks' callbacks.
@RunWith(RobolectricTestRunner.class)
public class AdPluginsTest
{
    private Activity activity;

    @Before
    public void setUp()
    {
        // setup() takes the activity through create, start and resume, so the native ad's views
        // can be added to it and later found with findViewById.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The Unity adapter takes its activity from ActivityTracker at load time rather than from
        // init, as unityVideoWithoutActivityFailsLoad shows.
        ActivityTracker.setCurrentActivity(activity);
        // Consent and admobVideo.ready are static, so they are cleared here.
        // requestExtrasFollowConsent expects no consent on its first load, and the dfpVideo tests
        // assert on ready.
        ConsentState.setConsent(false);
        admobVideo.ready = false;
    }

    /**
     * Joins every message logged under the tag in logging order, each followed by a newline. No
     * entries give an empty string. Example: "loaded a" then "shown a" give "loaded a\nshown a\n".
     */
    static String log(String _tag)
    {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(_tag))
        {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    private static void idle()
    {
        // Runs the tasks posted to the main looper. Without it the posted loaded and show
        // callbacks never arrive.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends BaseAd> T load(T _ad, String _id)
    {
        // init gets empty JSON, so the adapter has only the id. The same object is returned so
        // that a test can load it again, as unityVideoLoadsOnceAndShows does.
        _ad.init(activity, _id, new JSONObject());
        _ad.loadAd(new AdInfo());
        idle();
        return _ad;
    }

    // Job 10: the loaded native ad is shown in the ad_unified view (no video: the image branch).
    @Test
    public void nativeAdIsShownInAdUnifiedView()
    {
        dfpNative ad = load(new dfpNative(), "unit-n");
        assertTrue(ad.isReady());
        ad.showAd(new AdInfo());

        TextView headline = activity.findViewById(R.id.ad_headline);
        // The loader builds the headline as "Ad " plus the unit id, so "unit-n" here shows that
        // this ad's text reached the view.
        assertTrue(headline.getText().toString().contains("unit-n"));
        assertTrue(((TextView) activity.findViewById(R.id.ad_body)).length() > 0);
        assertTrue(((TextView) activity.findViewById(R.id.ad_call_to_action)).length() > 0);
        ImageView image = activity.findViewById(R.id.ad_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
        // The loaded ad's video controller reports no video, so the media view is hidden and the
        // image view is used instead.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_media).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_app_icon).getVisibility());
        assertTrue(log("BaseAd").contains("loaded unit-n\nnative info unit-n: {}\nshown unit-n\n"));
    }

    @Test
    public void noAdUnitIdFailsLoad()
    {
        load(new dfpNative(), null);
        load(new dfpVideo(), null);
        load(new unityVideo(), null);
        // Each of the three adapters logs one failure line for the null id, so the expected text
        // is that line three times.
        assertEquals("load failed null: id is null\n".repeat(3), log("BaseAd"));
    }

    // Job 11: load, ready flag, show, then the video's events.
    @Test
    public void rewardedVideoLoadsAndShows()
    {
        dfpVideo ad = load(new dfpVideo(), "unit-v");
        // ready is a static flag on admobVideo that the dfpVideo load sets; setUp cleared it
        // beforehand.
        assertTrue(admobVideo.ready);
        ad.showAd(new AdInfo());
        // The callbacks from opened through closed are posted by show, so they run only here.
        idle();
        assertFalse(ad.isReady());
        assertTrue(log("BaseAd").endsWith("loaded unit-v\nshown unit-v\nstarted unit-v\n"
                + "rewarded unit-v\ncompleted unit-v\nclosed unit-v\n"));
    }

    @Test
    public void rewardedVideoFailuresAndClose()
    {
        dfpVideo ad = new dfpVideo();
        ad.init(activity, "unit-v", new JSONObject());
        // Showing before any load gives the show-failed line instead of a show.
        ad.showAd(new AdInfo());
        // Set by hand so that the close which follows can be seen to clear it.
        admobVideo.ready = true;
        ad.onRewardedVideoAdClosed();
        assertFalse(admobVideo.ready);
        // The error code, 3 here, is appended to the load-failed line.
        ad.onRewardedVideoAdFailedToLoad(3);
        assertEquals("show failed unit-v\nclosed unit-v\nload failed unit-v: 3\n", log("BaseAd"));
    }

    // Job 13: without consent the request carries npa=1 for the mediation adapter class.
    @Test
    public void requestExtrasFollowConsent()
    {
        load(new dfpVideo(), "unit-v");
        ConsentState.setConsent(true);
        load(new dfpVideo(), "unit-v");
        // Each load logs one line under RewardedVideoAd with its request extras. Index 0 is the
        // load without consent, and index 1 is the load after consent was given.
        String[] loads = log("RewardedVideoAd").split("\n");
        assertTrue(loads[0].contains("com.google.android.gms.ads.mediation.MediationAdapter=Bundle[{npa=1}]"));
        assertFalse(loads[1].contains("npa"));
    }

    // Job 12: needs the current activity; initializes once; show runs to completion.
    @Test
    public void unityVideoLoadsOnceAndShows()
    {
        unityVideo ad = load(new unityVideo(), "game-1");
        // A second load of the same object must neither initialize Unity again nor log a second
        // loaded line.
        load(ad, "game-1");
        assertTrue(ad.isReady());
        ad.showAd(new AdInfo());
        idle();
        assertEquals(1, ShadowLog.getLogsForTag("UnityAds").stream()
                .filter(item -> item.msg.startsWith("initialize")).count());
        // Unlike the dfpVideo flow, no shown line comes before started here.
        assertEquals("loaded game-1\nstarted game-1\nrewarded game-1\ncompleted game-1\n",
                log("BaseAd"));
    }

    @Test
    public void unityVideoWithoutActivityFailsLoad()
    {
        // init below still receives an activity, so the failure comes from the tracker being
        // empty.
        ActivityTracker.setCurrentActivity(null);
        load(new unityVideo(), "game-1");
        assertEquals("load failed game-1: activity is null\n", log("BaseAd"));
    }

    @Test
    public void unityFinishErrorAndErrorKinds()
    {
        unityVideo ad = new unityVideo();
        ad.init(activity, "game-1", new JSONObject());
        // A finish in the ERROR state logs a show error naming the placement, p here, and still
        // reports completed.
        ad.onUnityAdsFinish("p", UnityAds.FinishState.ERROR);
        ad.onUnityAdsError(UnityAds.UnityAdsError.SHOW_ERROR, "bad show");
        // SHOW_ERROR is reported as a show error and INTERNAL_ERROR as a load failure, each
        // carrying its message.
        ad.onUnityAdsError(UnityAds.UnityAdsError.INTERNAL_ERROR, "bad load");
        assertEquals("show error game-1: p\ncompleted game-1\nshow error game-1: bad show\n"
                + "load failed game-1: bad load\n", log("BaseAd"));
    }
}
