/*
 * Wraps GDT's SplashAD in a Controller that is also its SplashADListener. load stores the
 * container and callback and only fetches the ad; show later draws it into the stored container.
 * Each GDT callback is passed one-to-one to the Callback, so load must run before show and before
 * any event arrives.
 */
package com.zenreren.sdk.aip.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.zenreren.sdk.aip.request.FullScreenRequest;

/**
 * Loads a GDT splash ad and shows it into a container, passing the GDT callbacks on to a Callback.
 */
public class SplashAdLoader {

    public static Controller create() {
        return new Controller();
    }

    public interface Callback {
        /**
         * Receives GDT's expiry timestamp unchanged.
         */
        void onLoaded(long expireTimestamp);

        void onShow();

        void onTick(long millisUntilFinished);

        /** The splash ended: skipped or its time is up. */
        void onSkip();

        void onError(AdError error);

        void onExposure();

        void onClick();
    }

    public static class Controller implements SplashADListener {
        public SplashAD splashAD;
        public ViewGroup container;
        public Callback callback;

        /**
         * The request argument is accepted but not read here.
         */
        public void load(Activity activity, ViewGroup container, View skipView, String appKey, String slotId,
                         Callback callback, int timeout, FullScreenRequest request) {
            this.container = container;
            this.callback = callback;
            // Passing this as the listener routes GDT's events to the overrides below; timeout
            // goes to GDT unchanged.
            splashAD = new SplashAD(activity, skipView, appKey, slotId, this, timeout);
            // Fetches without showing; nothing is drawn until show.
            splashAD.fetchAdOnly();
        }

        /** SplashAdapter calls it; nothing reads the request, so it is not kept. */
        public void bindRequest(FullScreenRequest request) {
        }

        public void show() {
            // Uses the SplashAD and container set by load, so calling it before load throws
            // NullPointerException.
            splashAD.showAd(container);
        }

        @Override
        public void onADLoaded(long expireTimestamp) {
            // callback is not null-checked, so load must have been given one.
            callback.onLoaded(expireTimestamp);
        }

        @Override
        public void onNoAD(AdError error) {
            callback.onError(error);
        }

        @Override
        public void onADPresent() {
            callback.onShow();
        }

        @Override
        public void onADExposure() {
            callback.onExposure();
        }

        @Override
        public void onADClicked() {
            callback.onClick();
        }

        @Override
        public void onADTick(long millisUntilFinished) {
            callback.onTick(millisUntilFinished);
        }

        @Override
        public void onADDismissed() {
            callback.onSkip();
        }
    }
}
