// Stand-in for the JD ad SDK's native / splash ad (not the vendor's code).
package com.jd.ad.sdk.core.an;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import standin.ad.PlaceholderAd;

/**
 * A placeholder image ad. A registered container reports nativeAdBecomeVisible once on screen; it
 * and the click views report nativeAdDidClick; the creative views (skip / close) report
 * nativeAdDidClose. A splash listener also gets a countdown of seconds, closing at 0.
 */
public class JadNativeAd {
    private final List<JadMaterialData> dataList;
    private final int skipTime;
    private boolean closed;

    public JadNativeAd(String placementId, int skipTime) {
        this.dataList = Collections.singletonList(new JadMaterialData("Ad " + placementId,
                "Placeholder ad of slot " + placementId, Collections.singletonList(PlaceholderAd.imageUrl())));
        this.skipTime = skipTime > 0 ? skipTime : (int) (PlaceholderAd.SPLASH_MILLIS / 1000);
    }

    public List<JadMaterialData> getDataList() {
        return dataList;
    }

    public void registerNativeView(Activity activity, ViewGroup container, List<View> clickViews,
                                   List<View> creativeViews, JadNativeAdInteractionListener listener) {
        PlaceholderAd.onClicks(clickViews, v -> listener.nativeAdDidClick(this, v));
        PlaceholderAd.onClicks(creativeViews, v -> close(listener, v));
        PlaceholderAd.whenShown(container, () -> {
            listener.nativeAdBecomeVisible(this);
            if (listener instanceof JadSplashNativeAdInteractionListener) {
                countdown((JadSplashNativeAdInteractionListener) listener, container, skipTime);
            }
        });
    }

    private void countdown(JadSplashNativeAdInteractionListener listener, View container, int second) {
        if (closed) {
            return;
        }
        listener.nativeAdForSplashCountdown(this, second);
        if (second == 0) {
            close(listener, container);
        } else {
            PlaceholderAd.postDelayed(() -> countdown(listener, container, second - 1), 1000);
        }
    }

    private void close(JadNativeAdInteractionListener listener, View view) {
        if (!closed) {
            closed = true;
            listener.nativeAdDidClose(this, view);
        }
    }

    public void destroy() {
        closed = true;
    }
}
