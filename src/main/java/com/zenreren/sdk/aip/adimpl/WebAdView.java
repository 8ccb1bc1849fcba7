package com.zenreren.sdk.aip.adimpl;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view of an ad's landing page.
 */
public class WebAdView extends WebView {
    /**
     * Built in code only; there is no constructor for XML inflation.
     */
    public WebAdView(Context context) {
        super(context);
    }
}
