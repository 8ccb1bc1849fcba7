// Stand-in for the GDT (Tencent) ad SDK's media view, the frame a native ad's video goes into (not the vendor's code).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
