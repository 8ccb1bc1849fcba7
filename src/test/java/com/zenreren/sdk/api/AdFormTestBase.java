package com.zenreren.sdk.api;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Before;
import org.robolectric.Robolectric;

/** Set-up of the AdForm and adapter tests: the plug-in installed, an activity showing an empty host layout. */
public abstract class AdFormTestBase {
    protected Activity activity;
    protected FrameLayout host;

    @Before
    public void setUp() throws Exception {
        // Every test starts with the slot table written and the SDK initialised.
        AdRecorder.installPlugin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = new FrameLayout(activity);
        // The host is the content view, so splash ads attach under it and clickAndClose finds the
        // covers added above it.
        activity.setContentView(host);
    }

    protected AdForm form(String codeId) {
        return new AdForm.Builder(activity).setCodeId(codeId).build();
    }
}
