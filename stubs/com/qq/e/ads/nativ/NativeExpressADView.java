// Stand-in for the GDT (Tencent) ad SDK's native express ad view (not the vendor's code).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.ad.PlaceholderAd;

public class NativeExpressADView extends FrameLayout {
    private String posId;
    private ADListener listener;

    public NativeExpressADView(Context context, String posId, ADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * A numeric slot makes this view the placeholder ad (onADLoaded; onADExposure once on screen,
     * onADClicked on a tap), else onNoAD.
     */
    public void loadAD() {
        PlaceholderAd.post(() -> {
            if (!PlaceholderAd.isSlot(posId)) {
                listener.onNoAD(new AdError(PlaceholderAd.NO_AD, PlaceholderAd.noAdMessage(posId)));
                return;
            }
            addView(PlaceholderAd.view(getContext(), PlaceholderAd.GDT_COLOR), new LayoutParams(-1, 300));
            setOnClickListener(v -> listener.onADClicked(this));
            PlaceholderAd.whenShown(this, () -> listener.onADExposure(this));
            listener.onADLoaded(this);
        });
    }

    public interface ADListener {
        void onADLoaded(NativeExpressADView view);

        void onNoAD(AdError error);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);
    }
}
