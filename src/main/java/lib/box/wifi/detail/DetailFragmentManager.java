/*
 * Shared singleton that adds one detail fragment at a time to the attached activity's container
 * and removes it again. attach must supply the hosting activity, and setContainerId the container
 * view id, before show does anything. release drops the activity reference.
 */
package lib.box.wifi.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Shows one detail page at a time in the main screen's detail container.
 */
public class DetailFragmentManager {
    public static final String TAG = "DetailFragment";
    /**
     * Static and shared; it stays 0 until setContainerId runs.
     */
    public static int containerId;
    private static final DetailFragmentManager INSTANCE = new DetailFragmentManager();

    private FragmentActivity activity;
    private Fragment current;

    public static DetailFragmentManager getInstance() {
        return INSTANCE;
    }

    public static void setContainerId(int id) {
        containerId = id;
    }

    public void attach(FragmentActivity activity) {
        this.activity = activity;
        // A fragment shown for an earlier activity is forgotten here, not removed.
        current = null;
    }

    public void show(Fragment fragment) {
        if (activity == null) {
            return;
        }
        // Removes the previous page first, so the container never holds two detail pages from this
        // class.
        dismiss();
        current = fragment;
        // Allowing state loss lets show run after the activity has saved its state, but then the
        // add is not restored after recreation.
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment, TAG).commitAllowingStateLoss();
    }

    public boolean isShowing() {
        // Turns false once the fragment is removed by any means, even if current still refers to
        // it.
        return current != null && current.isAdded();
    }

    public void dismiss() {
        if (activity != null && current != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(current).commitAllowingStateLoss();
        }
        current = null;
    }

    public void release() {
        activity = null;
        current = null;
    }
}
