/*
 * Runs the two reward-video wrappers over the installed slot table: RewardVideoAd loads one code
 * id, and MIRewardVideoAd tries a list of ids in order until one loads.
 */
package com.zenreren.sdk.api.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenreren.sdk.api.AdRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest {

    /** RewardVideoAd loads its code id and shows; a second show has nothing left to show. */
    @Test
    public void loadsAndShows() throws Exception {
        AdRecorder.installPlugin();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRecorder recorder = new AdRecorder();
        RewardVideoAd ad = new RewardVideoAd("ks", true, recorder);
        ad.load(activity);
        recorder.await("loaded");
        assertTrue(ad.show(activity));
        recorder.await("exposure");
        AdRecorder.clickAndClose(activity);
        // After close the ad is used up, so show returns false and the listener hears error:100.
        assertFalse(ad.show(activity));
        assertEquals("[loaded, show, exposure, click, completed, reward, dismiss, error:100]", recorder.events.toString());
    }

    /** MIRewardVideoAd falls back over code ids; all failing gives the last error, none tried code 2. */
    @Test
    public void fallsBackOverCodeIds() throws Exception {
        AdRecorder.installPlugin();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRecorder recorder = new AdRecorder();
        // unknown and ks_none both fail without any error reaching the listener, and gdt then
        // loads.
        MIRewardVideoAd ad = new MIRewardVideoAd(new String[]{"unknown", "ks_none", "gdt"}, false, recorder);
        ad.load(activity);
        // The wait is for cached, which arrives after loaded.
        recorder.await("cached");
        assertTrue(ad.show(activity));
        assertEquals("[loaded, cached, show, exposure]", recorder.await("exposure").events.toString());

        AdRecorder failed = new AdRecorder();
        new MIRewardVideoAd(new String[]{"ks_none", "unknown"}, false, failed).load(activity);
        // When every id fails, only the last error is reported: 502 from unknown, not the error
        // from ks_none.
        assertEquals("[error:502]", failed.await("error:502").events.toString());
        AdRecorder empty = new AdRecorder();
        new MIRewardVideoAd(new String[0], false, empty).load(activity);
        // An empty list reports error:2 without any await, so the event is already recorded when
        // load returns.
        assertEquals("[error:2]", empty.events.toString());
    }
}
