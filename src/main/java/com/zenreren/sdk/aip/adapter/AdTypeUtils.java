/*
 * Layout helpers for showing ads: unit conversion, screen queries, view id generation, and
 * building the view tree an ad is drawn into. The main path is attachAdView. It uses
 * createAdRootLayout to build a root with a full-size ad container and a top-right skip slot, and
 * replaces any earlier root in the form's container with it. It then fills the skip slot with the
 * form's own skip view, or a default one from createSkipView.
 */
package com.zenreren.sdk.aip.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.api.R;
import com.zenreren.sdk.api.AdForm;
import com.zenreren.sdk.aip.adapter.bid.util.ResourceUtils;
import com.zenreren.sdk.aip.logging.AdLogger;

import java.util.concurrent.atomic.AtomicInteger;

public class AdTypeUtils {
    public static final String TAG = "adHelper";
    public static int dpToPx(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 33 dp at
        // density 2.75 is 90.75, plus 0.5 is 91.25, cast to 91.
        return (int) (dp * density + 0.5);
    }
    /**
     * Fallback id source below API 17. incrementAndGet makes the first id handed out 100001.
     */
    public static final AtomicInteger idCounter = new AtomicInteger(100000);
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        // Truncates instead of rounding: 1080 px at density 2.75 is 392.7, returned as 392.
        return (int) (getScreenWidth(context) / density);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
    public static TextView createSkipView(Context context) {
        TextView textView = new TextView(context);
        // The default skip view starts GONE and at alpha 0.01. Nothing in this class changes
        // either value after creation.
        textView.setVisibility(View.GONE);
        textView.setAlpha(0.01f);
        textView.setId(R.id.clt_sdk_viewid_skip_ad_txt);
        textView.setText("跳过");
        // The view is 84 by 33 dp, placed 16 dp from the top and 6 dp from the right. It is
        // aligned to the right edge only when its parent is a RelativeLayout.
        final int width = dpToPx(context, 84);
        final int height = dpToPx(context, 33);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.setMargins(0, dpToPx(context, 16), dpToPx(context, 6), 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        final int pdTopBtm = dpToPx(context, 5);
        final int pdLR = dpToPx(context, 8);
        textView.setPadding(pdLR, pdTopBtm, pdLR, pdTopBtm);
        // The background is looked up by resource name at runtime through ResourceUtils, not
        // through R.
        textView.setBackgroundResource(ResourceUtils.getDrawableId(context, "clt_sdk_dlt_skipbg"));
        return textView;
    }
    public static int getOrientation(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.orientation;
    }

    public static AdContainerView createAdRootLayout(AdForm form) {
        AdContainerView adRootLayout = new AdContainerView(form.getContext());
        adRootLayout.setId(R.id.clt_sdk_viewid_ad_root_layout);
        // RelativeLayout.LayoutParams here, and passing this view to appendLogo, rely on
        // AdContainerView being a RelativeLayout.
        RelativeLayout.LayoutParams lpRootLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adRootLayout.setLayoutParams(lpRootLayout);

        FrameLayout adContainer = new FrameLayout(form.getContext());
        adContainer.setId(R.id.clt_sdk_viewid_ad_container);
        FrameLayout.LayoutParams lpContainer = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adContainer.setLayoutParams(lpContainer);
        adRootLayout.addView(adContainer);

        FrameLayout adSkipLayout = new FrameLayout(form.getContext());
        adSkipLayout.setId(R.id.clt_sdk_viewid_skip_layout);
        RelativeLayout.LayoutParams lpSkipLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpSkipLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adSkipLayout.setLayoutParams(lpSkipLayout);
        adSkipLayout.setVisibility(View.VISIBLE);
        // The skip slot is added after the ad container, so it is drawn above the ad.
        adRootLayout.addView(adSkipLayout);
        appendLogo(adRootLayout);
        return adRootLayout;
    }
    public static int generateId() {
        // View.generateViewId exists only from API 17 (JELLY_BEAN_MR1); older devices take ids
        // from the counter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.generateViewId();
        } else {
            return idCounter.incrementAndGet();
        }
    }

    public static ViewGroup attachAdView(AdForm form) {
        AdLogger.debugLog(TAG, "alysteswdefskview etr");
        ViewGroup adRootLayout = createAdRootLayout(form);
        ViewGroup adFormRootLayout = form.getAdContainer();
        if (adFormRootLayout != null) {
            // A root left by an earlier call is found by its fixed id and removed, so repeated
            // calls replace the ad layout instead of stacking copies. The instanceof check keeps
            // any unrelated view that shares the id.
            ViewGroup rootLayoutForWindow = adFormRootLayout.findViewById(R.id.clt_sdk_viewid_ad_root_layout);
            if (rootLayoutForWindow != null && rootLayoutForWindow instanceof AdContainerView) {
                AdLogger.debugLog(TAG, "alystetc = " + rootLayoutForWindow);
                adFormRootLayout.removeView(rootLayoutForWindow);
            }
        }

        // With no container in the form, the new root becomes the search root for the skip slot,
        // and the caller must attach the returned view itself.
        if (adFormRootLayout != null) {
            adFormRootLayout.addView(adRootLayout);
        } else {
            adFormRootLayout = adRootLayout;
        }
        AdLogger.debugLog(TAG, "alysteswdwAC1 = " + adFormRootLayout);

        View skipView = form.getSkipContainer();
        if (skipView != null) {
            // A view can have only one parent, so a caller's skip view that is still attached
            // elsewhere is detached first. Otherwise addView would throw IllegalStateException.
            ViewParent parent = skipView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(skipView);
            }
            FrameLayout.LayoutParams layoutParams = form.getSkipContainerLayoutParams();
            FrameLayout skipLayout = adFormRootLayout.findViewById(R.id.clt_sdk_viewid_skip_layout);
            if (layoutParams != null) {
                skipLayout.addView(skipView, layoutParams);
            } else {
                skipLayout.addView(skipView);
            }
        } else {
            FrameLayout skipLayout = adFormRootLayout.findViewById(R.id.clt_sdk_viewid_skip_layout);
            skipLayout.addView(createSkipView(adFormRootLayout.getContext()));
        }

        // Returns the new root, not the form's container, even when the root was added to that
        // container.
        return adRootLayout;
    }

    /**
     * Only logs; no logo view is added.
     */
    public static void appendLogo(RelativeLayout layout) {
        AdLogger.debugLog(TAG, "not append zlogo");
    }
}
