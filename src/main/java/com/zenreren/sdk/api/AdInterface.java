package com.zenreren.sdk.api;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * A loaded ad as the listener receives it: it shows itself.
 */
public interface AdInterface {

    /**
     * Stands for "nothing loaded": it shows nothing.
     */
    AdInterface EMPTY = new AdInterface() {
        // Every show returns false and getAdExtras returns null, so callers need no null check.
        @Override
        public boolean show(Activity activity) {
            return false;
        }

        @Override
        public boolean show(ViewGroup container) {
            return false;
        }

        @Override
        public boolean show() {
            return false;
        }

        @Override
        public AdBundle getAdExtras() {
            return null;
        }
    };

    boolean show(Activity activity);

    boolean show(ViewGroup container);

    boolean show();

    AdBundle getAdExtras();
}
