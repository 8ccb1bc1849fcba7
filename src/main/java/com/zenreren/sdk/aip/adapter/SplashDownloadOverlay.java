package com.zenreren.sdk.aip.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zenreren.sdk.aip.request.AdRequest;

/**
 * Keeps the skip view above what the ad network drew into the splash container, so it stays visible
 * and tappable.
 */
public class SplashDownloadOverlay {
    public void attachOverlay(AdContainerView container, View skipView, AdRequest request) {
        if (container == null || skipView == null) {
            return;
        }
        skipView.setVisibility(View.VISIBLE);
        View layer = skipView;
        // Raise the skip view and each of its parents up to the container.
        while (layer.getParent() instanceof ViewGroup) {
            // bringToFront only reorders a view among its siblings, so every level up to the
            // container is raised.
            layer.bringToFront();
            // Stops at the container, or at the first parent that is not a ViewGroup when the skip
            // view lies outside it.
            if (layer.getParent() == container) {
                break;
            }
            layer = (View) layer.getParent();
        }
    }
}
