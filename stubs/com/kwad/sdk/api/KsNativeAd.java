// Stand-in for the Kuaishou ad SDK's native ad (not the vendor's code).
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import standin.ad.PlaceholderAd;

/**
 * A placeholder image ad (not an app download): the registered container reports onAdShow once on
 * screen, it and the clickable views report onAdClicked.
 */
public class KsNativeAd {
    private final long posId;
    private final KsImage image = new KsImage(PlaceholderAd.imageUrl(), 1, 1);

    KsNativeAd(long posId) {
        this.posId = posId;
    }

    public String getAppName() {
        return "Ad " + posId;
    }

    public String getAdDescription() {
        return "Placeholder ad of slot " + posId;
    }

    public String getAppIconUrl() {
        return image.getImageUrl();
    }

    /** 1 is an app download; this ad is not. */
    public int getInteractionType() {
        return 2;
    }

    /** 1 is a video; this ad is a single image. */
    public int getMaterialType() {
        return 2;
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(image);
    }

    public KsImage getVideoCoverImage() {
        return image;
    }

    public int getVideoDuration() {
        return 0;
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return PlaceholderAd.view(context, PlaceholderAd.KS_COLOR);
    }

    /** Not a video: the listener never hears anything. */
    public void setVideoPlayListener(VideoPlayListener videoPlayListener) {
    }

    /** Not an app download: the listener never hears anything. */
    public void setDownloadListener(KsAppDownloadListener downloadListener) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        View.OnClickListener click = v -> listener.onAdClicked(v, this);
        container.setOnClickListener(click);
        PlaceholderAd.onClicks(clickViews, click);
        PlaceholderAd.whenShown(container, () -> listener.onAdShow(this));
    }

    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayComplete();

        void onVideoPlayError(int code, int extra);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
    }
}
