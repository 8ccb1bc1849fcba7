/*
 * Maps an ad request to the adapter that serves it by comparing the request's runtime class name
 * against two request types. Any other type gets the shared AdStrategy.EMPTY, and so does a
 * subclass of either type.
 */
package com.zenreren.sdk.aip.loader;

import com.zenreren.sdk.aip.adapter.AdStrategy;
import com.zenreren.sdk.aip.loader.nativead.JdFeedAdLoader;
import com.zenreren.sdk.aip.splash.SplashAdAdapter;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.aip.request.FullScreenRequest;
import com.zenreren.sdk.aip.request.InterstitialRequest;

public class JdAdHandlerFactory {
    public static AdStrategy createHandler(AdRequest adRequest){
        AdStrategy ret = AdStrategy.EMPTY;

        String requestName = adRequest.getClass().getName();

        // A new adapter instance is built on every call; nothing is cached between requests.
        if(requestName.equals(FullScreenRequest.class.getName())){
            ret = new SplashAdAdapter();
        }
        else if(requestName.equals(InterstitialRequest.class.getName())){
            ret = new JdFeedAdLoader();
        }

        return ret;
    }
}
