// Stand-in for RxPermissions 0.10 (com.github.tbruyelle:rxpermissions), which no registry here serves.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    private static final AtomicInteger nextKey = new AtomicInteger();
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits true once every permission is granted, false when one is refused; asks the user for missing ones.
     */
    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        // Kept for a late subscriber: the system may answer (e.g. cancel) before request returns.
        AsyncSubject<Boolean> result = AsyncSubject.create();
        ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        // Unlike RxPermissions, which asks only when the returned Observable is subscribed to,
        // this stub shows the system dialog as soon as request is called, even if nothing
        // subscribes.
        ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(
                "rx_permissions_" + nextKey.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> answers) -> {
                    holder[0].unregister();
                    boolean all = answers.size() == permissions.length;
                    for (Boolean answer : answers.values()) {
                        all &= answer;
                    }
                    result.onNext(all);
                    result.onComplete();
                });
        holder[0] = launcher;
        launcher.launch(permissions);
        return result;
    }
}
