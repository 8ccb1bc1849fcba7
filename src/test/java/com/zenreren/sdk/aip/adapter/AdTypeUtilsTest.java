/*
 * Checks AdTypeUtils.attachAdView on AdForms built three ways: with only a container, with a
 * container and the caller's skip view, and with neither. When the caller supplies a skip view, it
 * is moved out of its old parent into the root's skip layout and keeps the given layout params. In
 * that case the default skip text view is absent. Without a container, the returned root has no
 * parent.
 */
package com.zenreren.sdk.aip.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sdk.api.R;
import com.zenreren.sdk.api.AdForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTypeUtilsTest {

    /** attachAdView replaces an earlier root, adds the default skip view or moves in the caller's. */
    @Test
    public void attachAdViewBuildsOneRootWithItsSkipView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        AdForm form = new AdForm.Builder(activity).setAdContainer(container).build();
        AdTypeUtils.attachAdView(form);
        // The root from the first call is gone, so the container still holds exactly one child,
        // the root from this call.
        ViewGroup root = AdTypeUtils.attachAdView(form);
        assertEquals(1, container.getChildCount());
        assertSame(root, container.getChildAt(0));
        TextView skip = root.findViewById(R.id.clt_sdk_viewid_skip_ad_txt);
        assertEquals("跳过", skip.getText().toString());
        // The default skip text view exists but starts hidden.
        assertEquals(View.GONE, skip.getVisibility());

        FrameLayout oldParent = new FrameLayout(activity);
        View mySkip = new View(activity);
        oldParent.addView(mySkip);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(10, 20);
        AdForm withSkip = new AdForm.Builder(activity).setAdContainer(container).setSkipContainer(mySkip, params).build();
        root = AdTypeUtils.attachAdView(withSkip);
        assertEquals(1, container.getChildCount());
        // mySkip's parent is now the root's skip layout, so it was detached from oldParent.
        assertSame(root.findViewById(R.id.clt_sdk_viewid_skip_layout), mySkip.getParent());
        assertSame(params, mySkip.getLayoutParams());
        assertNull(root.findViewById(R.id.clt_sdk_viewid_skip_ad_txt));

        // A form with no container gets a root that is not attached anywhere.
        assertNull(AdTypeUtils.attachAdView(new AdForm.Builder(activity).build()).getParent());
    }
}
