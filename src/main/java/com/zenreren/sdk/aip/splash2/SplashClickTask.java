package com.zenreren.sdk.aip.splash2;

// Dismisses the splash some time after it was clicked.
public class SplashClickTask implements Runnable {
    public final SplashInteractionListener interaction;
    public SplashClickTask(SplashInteractionListener splashInteractionListener) {
        this.interaction = splashInteractionListener;
    }

    @Override
    public void run() {
        // Runs 1000 ms after a click, posted from SplashInteractionListener.onAdClicked.
        interaction.adapter.dismiss(interaction.listener);
    }
}
