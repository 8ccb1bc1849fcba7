/*
 * Builds each view tree BidLayoutFactory offers inside a Robolectric activity and checks, by child
 * position and findViewById, that every part sits under the id the rest of the SDK looks up. The
 * request gets the activity as its context first, because the root and ad layouts are made from a
 * request while the other layouts are made from a context.
 */
package com.zenreren.sdk.aip.bid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qq.e.ads.nativ.MediaView;
import com.syst.android.systandroid.R;
import com.zenreren.sdk.aip.adimpl.WebAdView;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.api.feedlist.AdLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BidLayoutFactoryTest {

    /** Root, skip-button, ad, landing and media layouts carry their parts under the ids callers look up. */
    @Test
    public void layoutsCarryTheirParts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRequest request = new AdRequest("key", "1");
        request.setContext(activity);

        ViewGroup root = BidLayoutFactory.createRootAdLayout(request);
        // Children are checked by position, so the order of the root's first two children matters;
        // their ids are layout resource ids used as view ids.
        assertEquals(R.layout.dialog_permission_repair_gcjs, root.getChildAt(0).getId());
        assertEquals(R.layout.item_group_clean_date_gcjs, root.getChildAt(1).getId());

        ViewGroup skipLayout = BidLayoutFactory.createSkipButtonLayout(activity);
        // The skip button uses the plain number 100002 as its id and must sit directly inside the
        // view with id 100001. It starts hidden and has a background.
        View skip = skipLayout.findViewById(100002);
        assertEquals(View.GONE, skip.getVisibility());
        // The width is compared through dpToPx, so the check holds at any screen density.
        assertEquals(BidLayoutFactory.dpToPx(activity, 84), skip.getLayoutParams().width);
        assertNotNull(skip.getBackground());
        assertEquals(100001, ((View) skip.getParent()).getId());

        assertTrue(BidLayoutFactory.createAdLayout(request) instanceof AdLayout);
        LinearLayout landing = (LinearLayout) BidLayoutFactory.createLandingLayout(activity);
        assertEquals(LinearLayout.VERTICAL, landing.getOrientation());
        assertTrue(landing.findViewById(R.layout.activity_app_install_gcjs) instanceof WebAdView);
        assertNotNull(landing.findViewById(com.kwad.sdk.R.layout.abc_tooltip));
        assertTrue(BidLayoutFactory.createMediaLayout(activity).findViewById(com.box.klive.R.layout.heart_widget)
                instanceof MediaView);
    }
}
