/*
 * Loads a rewarded video ad through AdExecutor, shows it at most once per load, and relays SDK
 * events through the inner RewardVideoListener to the request's RewardVideoAdListener and to the
 * AdAdapterBase hooks. doLoad returns at once. The load task uses the constructor with a volume
 * flag when the SDK version is at least 4.132, and the plain constructor otherwise. It sets
 * rewarded when a load path returns. showAd needs both rewarded and rewardVideoAd, so a show that
 * comes before the load task has set them returns false. Each listener's loaded flag lets the
 * caller hear onAdLoaded only once, although both onADLoad and onVideoCached try to report it.
 */
package com.zenreren.sdk.aip.ad.video;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.zenreren.sdk.aip.adapter.AdAdapterBase;
import com.zenreren.sdk.aip.adapter.AdExecutor;
import com.zenreren.sdk.aip.bid.BidLayoutFactory;
import com.zenreren.sdk.aip.adapter.bid.util.ViewUtils;
import com.zenreren.sdk.aip.adapter.gdt.TimeUtil;
import com.zenreren.sdk.aip.ad.gdt.report.AdReporter;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.aip.request.FeedRequest;
import com.zenreren.sdk.aip.activity.ActivityStack;
import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.VerificationData;
import com.zenreren.sdk.api.video.RewardVideoAdListener;

import java.util.Map;

public class RewardVideoAdapter extends AdAdapterBase {

    public static final String TAG = "LLGTRRDVEOHERIPL";

    /**
     * Set by whichever load path runs; show() reads the activity from it.
     */
    public FeedRequest params;

    /**
     * Replaced on each load and set to null once showAD has been called.
     */
    public RewardVideoAD rewardVideoAd;

    // The ad last shown, for the show report that arrives after rewardVideoAd is cleared
    private RewardVideoAD shownAd;

    /**
     * Starts false and is only ever set to true, so it stays true after the first load that
     * returns.
     */
    public boolean rewarded = false;


    // Adjusts the decor of the SDK's own top activity unless it already has a skip button
    private void fixActivityDecor() {
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null && topActivity.getClass().getName().startsWith("com.qq.e.ads")) {
            if (ViewUtils.hasSkipButton(topActivity)) {
                return;
            }
            // The decor view is cast to FrameLayout, which throws if the window's decor view is of
            // another type.
            BidLayoutFactory.skipZLogo((FrameLayout) topActivity.getWindow().getDecorView());
        }
    }

    @Override
    public boolean show() {
        AdLogger.logIfEnabled(TAG , "SWH");
        // params is set only after the load task has started running, so an earlier call throws
        // NullPointerException.
        return showAd(this.params.getActivity());
    }

    @Override
    public boolean doLoad(AdRequest request) {
        AdExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final FeedRequest feedRequest = (FeedRequest) request;
                try {
                    // Compared as a double: versions such as 4.2 or 4.37 count as at least 4.132
                    // here.
                    if (TimeUtil.getSdkVersion() >= 4.132) {
                        loadNew(feedRequest);
                    }
                    else {
                        loadLegacy(feedRequest);
                    }
                    // Set once a load attempt returns without throwing (here or in the fallback
                    // below). showAd refuses to show until it is set.
                    rewarded = true;
                }
                catch (Throwable e) {
                    // loadNew catches Exception itself, so only an Error such as a linkage error
                    // reaches this point, and the plain constructor is then tried instead.
                    e.printStackTrace();

                    try {
                        loadLegacy(feedRequest);
                        rewarded = true;
                    }
                    catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
        // Always true; the result is delivered later through RewardVideoListener.
        return true;
    }

    @Override
    public boolean show(Activity activity) {
        AdLogger.logIfEnabled(TAG , "SWH2");
        return showAd(activity);
    }

    private void loadNew(final FeedRequest request) throws Exception {
        try {
            AdLogger.debugLog(TAG, "LWHVSION ETR");
            this.params = request;
            Context context = request.getContext();
            // The request's enabled flag is passed as the constructor's final volume argument.
            boolean volumeOn = request.isEnabled();
            AdLogger.debugLog(TAG, "LWHVSION ETR context = " + context);

            rewardVideoAd = new RewardVideoAD(context, request.getAppKey(), request.getSlotId(),
                new RewardVideoListener(this, request)
            , volumeOn);

            // Verification options are applied before loadAD, so they go out with the load.
            applyVerification(rewardVideoAd, request.getVerification());

            rewardVideoAd.loadAD();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadLegacy(final FeedRequest request) throws Exception {
        try {
            AdLogger.debugLog(TAG, "LWLVSION ETR");
            this.params = request;
            Context context = request.getContext();
            rewardVideoAd = new RewardVideoAD(context, request.getAppKey(), request.getSlotId(),
                new RewardVideoListener(this, request));

            applyVerification(rewardVideoAd, request.getVerification());

            rewardVideoAd.loadAD();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null verification leaves the ad without server-side options. A failure to build or set
     * them is only logged, and the load still goes ahead.
     */
    private void applyVerification(RewardVideoAD rewardVideoAd, VerificationData verification) {
        if (verification == null) {
            return;
        }
        try {
            rewardVideoAd.setServerSideVerificationOptions(
                new ServerSideVerificationOptions.Builder()
                    .setCustomData(verification.getString("key.CUSTOM_DATA"))
                    .setUserId(verification.getString("key.USER_ID"))
                    .build());
        }
        catch (Exception e) {
            AdLogger.debugLog(TAG, "SSSVOPTION EXP");
        }

    }

    private boolean showAd(Activity activity) {
        AdLogger.logIfEnabled(TAG, "SWAD-SP1 id = " + android.os.Process.myPid());
        if (rewarded && rewardVideoAd != null) {
            AdLogger.debugLog(TAG , "RWADHASSWN = " + rewardVideoAd.hasShown() + " , tid = " + Thread.currentThread().getId() + ", classloader = " + RewardVideoAdapter.class.getClassLoader());
            // Shows at most once per load. The reference is cleared afterwards (onADShow reports
            // shownAd), so later calls return false until a new load.
            if (!rewardVideoAd.hasShown()) {
                AdLogger.debugLog(TAG, "SWADSSWN");
                shownAd = rewardVideoAd;
                rewardVideoAd.showAD(activity);
                rewardVideoAd = null;
            }
            // Also returns true when the ad had already been shown and nothing new was displayed.
            return true;
        }
        return false;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    public class RewardVideoListener implements RewardVideoADListener {

        public RewardVideoAdapter outer;
        public FeedRequest params;
        public RewardVideoAdListener listener;

        /**
         * A new listener is created for each load, so this flag resets with every load.
         */
        public boolean loaded = false;

        public RewardVideoListener(RewardVideoAdapter outer, FeedRequest params) {
            this.outer = outer;
            this.params = params;
            this.listener = params.getUserData();
        }

        @Override
        public void onADClick() {
            // onAdClicked and the other unqualified hooks resolve to the enclosing adapter's
            // AdAdapterBase methods.
            onAdClicked();
            listener.onAdClicked();
        }

        @Override
        public void onReward(Map<String, Object> map) {
            AdLogger.logIfEnabled(TAG, "onReward");
            listener.onReward(map);
        }

        @Override
        public void onADExpose() {
            onAdExposure();
            listener.onAdExposure();
        }

        @Override
        public void onADClose() {
            onAdDismissed();
            listener.onAdDismissed();
        }

        @Override
        public void onVideoCached() {
            AdLogger.logIfEnabled(TAG, "onVideoCached");
            listener.onAdVideoCached();
            loadOnce();
        }

        @Override
        public void onADShow() {
            // Reports shownAd because showAd has already set rewardVideoAd to null by the time
            // this event arrives.
            new AdReporter().report(this.params, shownAd);
            fixActivityDecor();
            onAdShow();
            listener.onAdShow();
        }

        @Override
        public void onError(AdError error) {
            ErrorInfo errorInfo = new ErrorInfo(error.getErrorCode(), error.getErrorMsg());
            onAdError(errorInfo);
            listener.onAdError(errorInfo);
        }

        @Override
        public void onVideoComplete() {
            // Calls outer.onVideoComplete before notifying the caller, so the adapter's own hook
            // runs first.
            outer.onVideoComplete();
            listener.onAdVideoCompleted();
        }

        @Override
        public void onADLoad() {
            // The base hook is told on every onADLoad; the caller's listener goes through
            // loadOnce.
            new AdReporter().report(this.params, rewardVideoAd);
            onAdLoaded(outer);
            loadOnce();
        }

        // Reports the loaded ad to the listener only once
        private void loadOnce() {
            if (!loaded) {
                // Reads outer.rewardVideoAd as it is now, which is null if the ad has already been
                // shown.
                new AdReporter().report(this.params, outer.rewardVideoAd);
                listener.onAdLoaded(outer);
                loaded = true;
            }
        }

        /**
         * Passes a null map, so the caller's onReward must accept null.
         */
        public void triggerReward() {
            onReward(null);
        }
    }
}
