package com.zenreren.sdk.api.banner;

import com.zenreren.sdk.api.AdBaseListener;

/**
 * Listener of AdForm.loadBannerAd.
 */
public interface BannerAdListener extends AdBaseListener {
}
