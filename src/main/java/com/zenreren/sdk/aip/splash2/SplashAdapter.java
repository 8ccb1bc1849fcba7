/*
 * Loads a splash-screen ad through KsAdSDK and puts its view into the container given with the
 * request. doLoad stores the request and its container, then posts a SplashLoadTask to the main
 * handler. SplashLoadCallback later writes splashAd, which show checks. Showing adds the SDK view
 * under the host's clt_sdk_viewid_ad_container child and wires a SplashInteractionListener and an
 * optional skip view. Dismissals from all these paths go through dismiss, which tells the caller's
 * listener first and then the base class.
 */
package com.zenreren.sdk.aip.splash2;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.sdk.api.R;
import com.zenreren.sdk.aip.adapter.AdAdapterBase;
import com.zenreren.sdk.aip.adapter.AdContainerView;
import com.zenreren.sdk.aip.adapter.AdExecutor;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.aip.request.FullScreenRequest;
import com.zenreren.sdk.aip.adapter.bid.util.ResourceUtils;
import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.api.splash.SplashAdExtListener;
import com.zenreren.sdk.api.splash.SplashAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class SplashAdapter extends AdAdapterBase {
    public static final String TAG = "LLKSSPLIMPL";

    /**
     * adInfo and host come from doLoad; splashAd is written by SplashLoadCallback; logoView is
     * written only by findLogoView.
     */
    public FullScreenRequest adInfo;
    public KsSplashScreenAd splashAd;
    public View logoView;
    public AdContainerView host;

    @Override
    public boolean doLoad(AdRequest adInfo) {
        // The request must be a FullScreenRequest and its container an AdContainerView, or these
        // casts throw.
        this.adInfo = (FullScreenRequest) adInfo;
        SplashAdListener listener = this.adInfo.getUserData();

        host = (AdContainerView) this.adInfo.getContainer();
        String slotId = adInfo.getSlotId();
        AdLogger.logIfEnabled(TAG, "POST TK");
        // Posting the load to the main handler lets doLoad return true before the load has
        // started.
        AdExecutor.getMainHandler().post(new SplashLoadTask(this, slotId, listener));
        return true;
    }

    @Override
    public String getTag() {
        return TAG;
    }



    @Override
    public boolean show() {
        // Returns false until SplashLoadCallback has stored splashAd.
        if(splashAd != null) {
            showAd(adInfo,splashAd);
            return true;
        }
        return false;
    }

    @Override
    public boolean show(ViewGroup container) {
        // The request's container is moved into the given container. It is first removed from any
        // current parent, because addView throws IllegalStateException for a view that already has
        // a parent. If either container is null the move is skipped and only show() runs.
        ViewGroup splashContainer = adInfo.getContainer();
        if (container != null && splashContainer != null) {
            ViewGroup par = (ViewGroup) splashContainer.getParent();
            if (par != null)
                par.removeView(splashContainer);
            AdLogger.debugLog(TAG, "swadd adcainer");
            container.addView(splashContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return show();
    }

    private void showAd(AdRequest request,KsSplashScreenAd ksSplash) {
        SplashAdListener listener = request.getUserData();
        final AtomicBoolean clicked = new AtomicBoolean(false);
        // host must contain a view with this id to receive the SDK splash view.
        ViewGroup viewGroup = host.findViewById(R.id.clt_sdk_viewid_ad_container);
        // Each showAd creates a new clicked flag and shares it with the interaction listener,
        // which uses it to decide whether the end of the ad dismisses the splash.
        viewGroup.addView(ksSplash.getView(request.getActivity(), new SplashInteractionListener(this,clicked,listener)));

        View skipView = adInfo.getSkipView();
        if(skipView != null) {
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A skip-view click reports onAdSkip only to a SplashAdExtListener, then
                    // resets and dismisses.
                    if(listener instanceof SplashAdExtListener) {
                        ((SplashAdExtListener) listener).onAdSkip();
                    }
                    reset();
                    AdLogger.debugLog(TAG, "build onAdDismiss2");
                    dismiss(listener);
                }
            });
        }
    }

    void reset() {
        clearState();
    }
    private void clearState() {

    }

    /**
     * Dismissal is reported to the caller's listener before the base-class hook.
     */
    void dismiss(SplashAdListener listener) {
        AdLogger.debugLog(TAG, "onDismiss etr1");
        listener.onAdDismissed();
        onAdDismissed();
    }

    private void findLogoView(View splashView) {
        // Three resource names are tried in order, and ids of zero or less count as not found. The
        // first positive id wins; if none is found, logoView keeps its previous value.
        int id = ResourceUtils.getId(splashView.getContext(), "ksad_splash_logo_container");
        if (id <= 0) {
            id = ResourceUtils.getId(splashView.getContext(), "ksad_logo_container");
        }
        if (id <= 0) {
            id = ResourceUtils.getId(splashView.getContext(), "ksad_logo_text");
        }
        if (id > 0) {
            logoView = splashView.findViewById(id);
        }
    }

}
