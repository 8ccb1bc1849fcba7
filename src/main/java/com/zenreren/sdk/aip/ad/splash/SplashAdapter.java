/*
 * Loads a splash ad through SplashAdLoader into the AdContainerView taken from a
 * FullScreenRequest, and relays each loader callback to the caller's SplashAdListener and to the
 * AdAdapterBase hooks. doLoad must run before show, because it stores the request, container, skip
 * view and the controller that show() uses. On SDKs older than 4.37 the adapter drives the skip
 * view itself by setting its alpha and countdown text. On newer SDKs it looks up the SDK's own
 * skip view when the ad is exposed, so the download overlay can be attached beside it. skipEnabled
 * starts true; a click or the last 600 ms of the countdown clears it, and then a skip is reported
 * only as a dismissal.
 */
package com.zenreren.sdk.aip.ad.splash;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;
import com.sdk.api.R;
import com.zenreren.sdk.aip.adapter.AdAdapterBase;
import com.zenreren.sdk.aip.adapter.AdContainerView;
import com.zenreren.sdk.aip.adapter.SplashDownloadOverlay;
import com.zenreren.sdk.aip.adapter.gdt.TimeUtil;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.aip.request.FullScreenRequest;
import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.splash.SplashAdExtListener;
import com.zenreren.sdk.api.splash.SplashAdListener;

import java.util.ArrayList;
import java.util.List;

public class SplashAdapter extends AdAdapterBase {
    public static final String TAG = "LLGDTSPLHIPL";
    /**
     * Set in doLoad by casting the request's container, so that container must be an
     * AdContainerView or the cast throws ClassCastException.
     */
    public AdContainerView container;

    public SplashAdLoader.Controller controller;
    public FullScreenRequest params;

    /**
     * Decides whether onSkip also reports onAdSkip; it is cleared by a click or a late tick and
     * never set back to true.
     */
    public boolean skipEnabled = true;
    public View skipView;
    public View logoView;

    /**
     * Widest visible image width found by findLargestImage; 0 means none has been recorded yet.
     */
    public int maxImageWidth;

    @Override
    public boolean doLoad(AdRequest request) {
        FullScreenRequest fullScreenRequest = (FullScreenRequest) request;
        this.params = fullScreenRequest;
        // A timeout of 0 falls back to 5000; any other value is passed to the loader unchanged.
        int timeout = fullScreenRequest.getTimeout() == 0 ? 5000 : fullScreenRequest.getTimeout();
        ViewGroup container = fullScreenRequest.getContainer();
        View skipView = fullScreenRequest.getSkipView();
        // The field and the local refer to the same view; the local is typed ViewGroup for the
        // lookups below.
        ViewGroup splashLayout = this.container = (AdContainerView) container;

        if (skipView != null) {
            this.skipView = skipView;
        }
        else {
            // Without a caller-supplied skip view, the layout's own skip text view is used.
            this.skipView = splashLayout.findViewById(R.id.clt_sdk_viewid_skip_ad_txt);
        }

        final SplashAdListener adListener = fullScreenRequest.getUserData();
        final Activity activity = fullScreenRequest.getActivity();

        // Below 4.37 the skip view is managed by this adapter
        final boolean legacySdk = !(TimeUtil.getSdkVersion() >= 4.37);

        // Every event goes to the caller's listener and to the matching AdAdapterBase hook, so
        // both sides see the same lifecycle.
        SplashAdLoader.Callback callback = new SplashAdLoader.Callback() {
            @Override
            public void onLoaded(long expireTimestamp) {
                // controller is assigned before load is called, so it exists by the time the
                // loader reports success.
                controller.bindRequest(fullScreenRequest);
                if (adListener instanceof SplashAdExtListener) {
                    ((SplashAdExtListener) adListener).onAdLoaded(SplashAdapter.this);
                }
                onAdLoaded(SplashAdapter.this);
            }

            @Override
            public void onShow() {
                if (legacySdk) {
                    // Reveals the skip view that doLoad left at alpha 0.01.
                    SplashAdapter.this.skipView.setAlpha(1);
                }
                adListener.onAdShow();
                onAdShow();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds to whole seconds: 4400 ms gives 4 and 4600 ms gives 5. Below 500 ms the
                // result is 0, and the text is left showing the previous value.
                int seconds = Math.round(millisUntilFinished / 1000.0f);
                if (legacySdk && SplashAdapter.this.skipView != null && SplashAdapter.this.skipView instanceof TextView && seconds != 0) {
                    ((TextView) SplashAdapter.this.skipView).setText(String.format("跳过 %ds", seconds));
                }
                if (adListener instanceof SplashAdExtListener) {
                    ((SplashAdExtListener) adListener).onAdTick(millisUntilFinished);
                }
                // From 600 ms left, a dismissal is treated as the countdown ending rather than a
                // user skip.
                if (millisUntilFinished <= 600) {
                    skipEnabled = false;
                }
            }

            @Override
            public void onSkip() {
                // onAdDismissed always fires. onAdSkip is added only while skipEnabled is true and
                // the listener is a SplashAdExtListener.
                if (skipEnabled && adListener instanceof SplashAdExtListener) {
                    ((SplashAdExtListener) adListener).onAdSkip();
                }
                onAdDismissed();
                adListener.onAdDismissed();
            }

            @Override
            public void onError(AdError error) {
                ErrorInfo errorInfo = new ErrorInfo(error.getErrorCode(), error.getErrorMsg());
                adListener.onAdError(errorInfo);
                onAdError(errorInfo);
            }

            @Override
            public void onExposure() {
                adListener.onAdExposure();
                onAdExposure();

                if (legacySdk) {
                    // Legacy SDKs use the adapter's skip view. Newer ones search the layout, and
                    // findSkipView can return null when nothing matches.
                    new SplashDownloadOverlay().attachOverlay(SplashAdapter.this.container, SplashAdapter.this.skipView, request);
                }
                else {
                    new SplashDownloadOverlay().attachOverlay(SplashAdapter.this.container, findSkipView(), request);
                }
            }

            @Override
            public void onClick() {
                // A click disables the skip report, so the dismissal that follows is not counted
                // as a skip.
                skipEnabled = false;
                adListener.onAdClicked();
                onAdClicked();
            }
        };

        if (legacySdk) {
            // Nearly invisible until the ad is shown
            this.skipView.setVisibility(View.VISIBLE);
            this.skipView.setAlpha(0.01f);
        }

        ViewGroup adContent = splashLayout.findViewById(R.id.clt_sdk_viewid_ad_container);
        // A new controller is created on each doLoad and replaces any earlier one that show()
        // would have used.
        controller = SplashAdLoader.create();
        controller.load(activity, adContent, this.skipView, fullScreenRequest.getAppKey(),
            fullScreenRequest.getSlotId(), callback, timeout, fullScreenRequest);

        // Always returns true; success or failure arrives later through the callback.
        return true;
    }

    // Looks up the skip button of the SDK layout by id, else the parent of a text view containing "跳过"
    private View findSkipView() {
        View skipTextView = container.findViewById(2);
        if (skipTextView == null) {
            List<View> views = new ArrayList<>();
            collectTextViews(container, views, "跳过");
            // Only the first match in depth-first order is used, and its parent is returned
            // instead of the text view itself.
            if (views.size() > 0) {
                View textView = views.get(0);
                if (textView != null && textView.getParent() != null) {
                    // getParent returns a ViewParent, so this cast throws if the parent is not a
                    // ViewGroup.
                    skipTextView = (ViewGroup) textView.getParent();
                }
            }
        }
        return skipTextView;
    }


    @Override
    public boolean show(ViewGroup container) {
        ViewGroup rootContainer = params.getContainer();
        // The request's container is moved into the given container only when both exist;
        // otherwise the view tree is left as it is.
        if (container != null && rootContainer != null) {
            ViewGroup parent = (ViewGroup) rootContainer.getParent();
            if (parent != null) {
                // Android's addView throws IllegalStateException for a view that already has a
                // parent, so the view is detached first.
                parent.removeView(rootContainer);
            }
            AdLogger.debugLog(TAG, "SWADD ADCAINER");
            // Added at full width, with height fitted to its content.
            container.addView(rootContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ));
        }

        // The controller is asked to show even when no move happened.
        return this.show();
    }

    @Override
    public boolean show() {
        // Returns false if doLoad has not created a controller yet.
        if (controller != null) {
            controller.show();
            return true;
        }
        return false;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Prefers the view with id 4 and falls back to a scan of the image views.
     */
    private void findLogoView(View view) {
        this.logoView = view.findViewById(4);
        if (this.logoView == null) {
            findLargestImage(view);
        }
    }

    /**
     * Recursive depth-first scan. maxImageWidth keeps the largest width seen: widths 300 then 200
     * leave it at 300. logoView is set for each visible image whose visible width is positive.
     */
    private void findLargestImage(View view) {
        if (view == null) return;
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                findLargestImage(vg.getChildAt(i));
            }
        }
        else if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            if (imageView.getVisibility() != View.VISIBLE) {
                return;
            }
            Rect bounds = new Rect();
            // An image with no area on screen yields an empty rect, so a width of 0 and no update.
            view.getGlobalVisibleRect(bounds);
            int width = bounds.width();
            if (width > 0) {
                if (!(maxImageWidth > 0 && maxImageWidth > width)) {
                    maxImageWidth = width;
                }
                this.logoView = view;
            }
        }
    }

    /**
     * Appends matches in depth-first child order, so output[0] is the first match in layout order.
     * The match is a case-sensitive substring test on the text of leaf TextViews, including
     * subclasses such as Button. Each visited view is logged.
     */
    public void collectTextViews(View container, List<View> output, String text) {
        if (container instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) container;
            AdLogger.debugLog(TAG, "viewGroup = " + parent.getClass().getName() + " , id = " + container.getId());
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View sub = parent.getChildAt(i);
                this.collectTextViews(sub, output, text);
            }
        } else {
            AdLogger.debugLog(TAG, "view = " + container.getClass().getName() + " , id = " + container.getId());
            if (container instanceof TextView) {
                TextView tv = (TextView) container;
                if (tv.getText().toString().contains(text)) {
                    output.add(tv);
                    AdLogger.debugLog(TAG, "textView = " + tv.getText().toString());
                }
            }
        }
    }
}
