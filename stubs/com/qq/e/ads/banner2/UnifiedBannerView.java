// Stand-in for the GDT (Tencent) ad SDK's banner view (not the vendor's code).
package com.qq.e.ads.banner2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {

    public UnifiedBannerView(Context context) {
        super(context);
    }

    /** Empties the banner and takes it off the screen. */
    public void destroy() {
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
