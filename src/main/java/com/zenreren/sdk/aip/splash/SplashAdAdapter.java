/*
 * Loads a splash ad through JadAdNative and shows its first image inside a container supplied by
 * the caller, forwarding events to a SplashAdListener. doLoad collects the views from the request
 * and starts the ad load. A loaded ad triggers loadImage, which fetches the bitmap and reports
 * loaded. show then calls renderAd once to display the image and register click, exposure, close
 * and countdown callbacks. The clicked, oneTicked and skipEnabled flags decide whether the close
 * callback or the countdown reports the dismissal, and whether a skip notice comes first.
 */
package com.zenreren.sdk.aip.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.ad.sdk.JadAdNative;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.core.an.JadSplashNativeAdInteractionListener;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadError;
import com.sdk.api.R;
import com.zenreren.sdk.aip.adapter.AdAdapterBase;
import com.zenreren.sdk.aip.adapter.AdContainerView;
import com.zenreren.sdk.aip.adapter.AdExecutor;
import com.zenreren.sdk.aip.adapter.bid.util.ViewUtils;
import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.aip.request.FullScreenRequest;
import com.zenreren.sdk.aip.core.support.image.FileResolver;
import com.zenreren.sdk.aip.core.support.image.ImageLoadCallback;
import com.zenreren.sdk.aip.core.support.image.ImageLoader;
import com.zenreren.sdk.aip.core.support.image.ImageRequest;
import com.zenreren.sdk.aip.core.support.image.ImageTask;
import com.zenreren.sdk.aip.core.support.image.RequestPriority;
import com.zenreren.sdk.api.ErrorCode;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.splash.SplashAdExtListener;
import com.zenreren.sdk.api.splash.SplashAdListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashAdAdapter extends AdAdapterBase {
    public ViewGroup adContainer;
    public View skipView;
    public ImageView adImageView;
    public SplashAdListener listener;
    public static final String LOG_TAG = "JDSHITAG";
    public static final int DEFAULT_TIMEOUT_MS = 5000;
    /**
     * Passed to the ad slot as a skip time in whole seconds by integer division, so the default of
     * 5000 gives 5 and anything under 1000 gives 0.
     */
    public int timeoutMs = DEFAULT_TIMEOUT_MS;
    public AdContainerView adView;
    public FullScreenRequest adHolder;
    public Activity activity;
    public JadNativeAd nativeAd;
    public Bitmap bitmap;

    /**
     * Cleared by a click or by a countdown tick of 0; while it holds, a dismissal is preceded by a
     * skip notice.
     */
    public boolean skipEnabled = true;
    public AtomicBoolean loaded = new AtomicBoolean();
    public AtomicBoolean exposed = new AtomicBoolean();
    /**
     * Set by a click that comes before the countdown reaches 1; it moves the dismissal report from
     * the close callback to the tick of 1.
     */
    public boolean clicked = false;
    /**
     * True once the countdown has reached 1, the tick that reports a dismissal held back by a click.
     */
    public boolean oneTicked = false;
    /**
     * Makes show render only once; it stays true after the first call even if rendering then
     * fails.
     */
    public boolean showing = false;

    private void loadImage() {
        // Takes the first image of the first data item, so an empty list throws
        // IndexOutOfBoundsException; the request is sized to the container's current width and
        // height.
        final ImageRequest request = ImageRequest.create(nativeAd.getDataList().get(0).getAdImages().get(0), adView.getWidth(), adView.getHeight());
        ImageLoader.Holder.getInstance().load(request, RequestPriority.DEFAULT, new ImageLoadCallback() {
            @Override
            public void onLoaded(ImageTask task, FileResolver resolver) {
                try {
                    Bitmap bitmap = resolver.getBitmap();
                    // A null bitmap is reported as an image error and nothing is stored, so a
                    // later render also fails its null check.
                    if (null == bitmap) {
                        notifyError(new ErrorInfo(ErrorCode.Api.ERROR_AD_IMAGE, "图片加载失败"));
                        return;
                    }
                    // Kept for renderAd, which runs when show is called rather than when loading
                    // finishes.
                    SplashAdAdapter.this.bitmap = bitmap;
                    // The loaded notice goes through AdExecutor's handler, while the error paths
                    // here call the listener directly from the image callback.
                    AdExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            notifyLoaded();
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    notifyError(new ErrorInfo(ErrorCode.Api.ERROR_AD_IMAGE, "图片加载失败(" + Log.getStackTraceString(e) + ")"));
                }
            }

            @Override
            public void onFailed(Exception err) {
                listener.onAdError(new ErrorInfo(ErrorCode.Api.ERROR_AD_IMAGE, "图片加载失败(" + Log.getStackTraceString(err) + ")"));
            }
        });
    }

    private void onAdDismiss() {
        AdLogger.logIfEnabled(LOG_TAG, "onAdDismiss");
        if (skipEnabled) {
            notifySkip();
        }
        listener.onAdDismissed();
    }

    private void notifyExposure() {
        AdLogger.logIfEnabled(LOG_TAG, "onAdExposure");
        listener.onAdExposure();
    }

    private void notifyShow() {
        AdLogger.logIfEnabled(LOG_TAG, "onAdShow");
    }

    private void notifyLoaded() {
        AdLogger.logIfEnabled(LOG_TAG, "onAdLoader");
        // A plain SplashAdListener gets no load notice, only errors and the events that follow a
        // show.
        if (listener instanceof SplashAdExtListener) {
            ((SplashAdExtListener) listener).onAdLoaded(this);
        }
    }

    private void notifySkip() {
        AdLogger.logIfEnabled(LOG_TAG, "onAdSkip");
        if (listener instanceof SplashAdExtListener) {
            ((SplashAdExtListener) listener).onAdSkip();
        }
    }

    private void notifyClicked() {
        listener.onAdClicked();
    }


    @Override
    public boolean show() {
        if (!showing) {
            showing = true;

            // Uses the bitmap stored by loadImage; a call before the image arrives passes null and
            // reports an image error.
            renderAd(bitmap, adImageView, skipView);
        }
        return true;
    }

    @Override
    public boolean doLoad(AdRequest request) {
        // Callers must pass a FullScreenRequest whose user data is a SplashAdListener and whose
        // container is an AdContainerView holding both ids below (the skip label's only when the
        // request gives no skip view).
        adHolder = (FullScreenRequest) request;
        listener = adHolder.getUserData();
        adView = (AdContainerView) adHolder.getContainer();
        adContainer = adView.findViewById(R.id.clt_sdk_viewid_ad_container);
        // A skip view given in the request is used instead of the one found in the layout.
        skipView = adHolder.getSkipView() != null ? adHolder.getSkipView()
                : adView.findViewById(R.id.clt_sdk_viewid_skip_ad_txt);
        activity = request.getActivity();

        // A new full-size ImageView is added on each call, so the container gains one more child
        // per doLoad.
        adImageView = new ImageView(activity);
        adContainer.addView(adImageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        String slotId = request.getSlotId();
        AdLogger.logIfEnabled(LOG_TAG, "POST TK");
        // Asks for a 3:4 image as wide as the screen; for example, width 1080 gives 1080 by 1440,
        // and the int cast drops any fraction.
        final int w = ViewUtils.getScreenWidth(request.getContext());
        JadNativeSlot splashAdSlot = new JadNativeSlot.Builder()
                .setPlacementId(slotId)
                .setImageSize(w, (int) (w / 0.75))
                .setSupportDeepLink(true)
                .setSkipTime(timeoutMs / 1000)
                .build();

        // The load is asynchronous and doLoad returns true at once; success and failure reach the
        // listener only through these callbacks.
        JadAdNative.getInstance().loadSplashAd(activity, splashAdSlot, new JadNativeAdCallback() {
            @Override
            public void nativeAdDidFail(JadNativeAd nativeAd, JadError adError) {
                AdLogger.logIfEnabled(LOG_TAG, "onAdError %s", adError);
                ErrorInfo error;
                // A null SDK error still produces an ERROR_LOAD report, so a failed load in this
                // callback always reaches the listener.
                if (adError != null) {
                    error = new ErrorInfo(adError.getCode(), adError.getMessage());
                } else {
                    error = new ErrorInfo(ErrorCode.ERROR_LOAD, "无广告");
                }
                notifyError(error);
            }

            @Override
            public void nativeAdDidLoad(JadNativeAd nativeAd) {
                AdLogger.logIfEnabled(LOG_TAG, "onAdLoaded %s", nativeAd);
                // Stored for renderAd, which registers its views with this ad.
                SplashAdAdapter.this.nativeAd = nativeAd;
                loadImage();
            }
        });

        return true;
    }

    @Override
    public boolean show(ViewGroup insertTarget) {
        // This is the same container that doLoad cast to AdContainerView. It is detached from its
        // current parent first because an Android view can have only one parent.
        ViewGroup container = adHolder.getContainer();
        if (insertTarget != null && container != null) {
            ViewGroup parent = (ViewGroup) container.getParent();
            if (parent != null) {
                parent.removeView(container);
            }
            AdLogger.debugLog(LOG_TAG, "swadd adcainer");
            insertTarget.addView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // With a null target or container nothing is moved, and the ad renders wherever the
        // container already is.
        return show();
    }

    private void updateTick(long second, View skipButton) {
        AdLogger.logIfEnabled(LOG_TAG, "onAdTick");
        // A tick of 0 ends skipping, so a close at the end of the countdown reports a dismissal
        // without a skip notice.
        if (second == 0) {
            skipEnabled = false;
        }
        if (skipButton instanceof TextView) {
            AdLogger.debugLog(LOG_TAG, "Tick round");
            ((TextView) skipButton).setText(String.format("跳过 %ds", second));
        }
        // The listener gets milliseconds with 200 added; for example, a tick of 3 becomes 3200.
        if (listener instanceof SplashAdExtListener) {
            ((SplashAdExtListener) listener).onAdTick(second * 1000 + 200);
        }
    }

    private void renderAd(Bitmap bitmap, ImageView aiv, View skipButton) {
        AdLogger.debugLog(LOG_TAG, "bldslshvw etr");
        // Each failed check reports an error and leaves the ad undisplayed, with showing already
        // set by show.
        if (null == bitmap) {
            notifyError(new ErrorInfo(ErrorCode.Api.ERROR_AD_IMAGE, "数据错误."));
            return;
        }
        // 页面已经被销毁了
        if (ViewUtils.isActivityDestroyed(activity)) {
            notifyError(new ErrorInfo(ErrorCode.Api.ERROR_AD_CONTAINER_DESTORY, "容器已销毁."));
            return;
        }
        // Only the image view's own visibility is checked, not that of its parents.
        if (aiv.getVisibility() == View.VISIBLE) {
            AdLogger.debugLog(LOG_TAG, "aiv = " + aiv.getWidth() + " , aih = " + aiv.getHeight());
            aiv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            skipView.setAlpha(1f);
            notifyShow();
            aiv.setImageBitmap(bitmap);
            // The whole container is the click area, and the skip view is passed as the creative
            // view.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(adView);
            List<View> creativeViews = new ArrayList<>();
            creativeViews.add(skipButton);
            skipButton.setVisibility(View.VISIBLE);
            // Without a loaded ad the image is shown but no callbacks are registered, so no
            // clicks, ticks or dismissal follow.
            if (null != nativeAd) {
                nativeAd.registerNativeView(activity, adView, clickViews, creativeViews, new JadSplashNativeAdInteractionListener() {
                    @Override
                    public void nativeAdDidClick(JadNativeAd nativeAd, View container) {
                        AdLogger.debugLog(LOG_TAG, "nativeAdDidClick");
                        // A click after the countdown reached 1 holds nothing back: no tick of 1
                        // comes again, so the close reports the dismissal.
                        clicked = !oneTicked;
                        skipEnabled = false;
                        notifyClicked();
                    }

                    @Override
                    public void nativeAdBecomeVisible(JadNativeAd nativeAd) {
                        notifyExposure();
                    }

                    @Override
                    public void nativeAdDidClose(JadNativeAd nativeAd, View container) {
                        AdLogger.debugLog(LOG_TAG, "nativeAdDidClose");
                        // After a click before the countdown reached 1, dismissal is reported from
                        // the countdown instead, so it is not sent twice.
                        if (!clicked) {
                            onAdDismiss();
                        }
                    }

                    @Override
                    public void nativeAdForSplashCountdown(JadNativeAd nativeAd, int second) {
                        updateTick(second, skipButton);
                        // For example, a click at 3 sets clicked and the close is ignored, so the
                        // tick of 1 reports the dismissal; skipEnabled is already false, so no
                        // skip notice is sent.
                        if (clicked && second == 1) {
                            onAdDismiss();
                        }
                        // A tick of 0 also sets it, so a click arriving after the countdown ends
                        // is treated like one after the tick of 1.
                        if (second <= 1) {
                            oneTicked = true;
                        }
                    }
                });
            }
        } else {
            notifyError(new ErrorInfo(505, "容器不可见."));
        }
    }

    /**
     * Every error report goes to the listener set in doLoad; before doLoad that field is still
     * null.
     */
    private void notifyError(ErrorInfo err) {
        listener.onAdError(err);
    }

    @Override
    public String getTag() {
        return LOG_TAG;
    }
}
