package com.zenreren.adsdk.entity.base;

/**
 * One self-rendered feed ad, as the feed native listener gets it.
 */
public interface IXzFeedAd {

    /**
     * One method, so a lambda or method reference can stand for an ad.
     */
    String getTitle();
}
