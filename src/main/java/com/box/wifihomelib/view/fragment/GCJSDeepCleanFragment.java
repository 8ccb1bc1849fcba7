/*
 * Listens on the ChannelBus channel "scan_start_file" while its view exists. A Boolean TRUE hides
 * the notice and runs CacheScanner on the io scheduler, then shows the formatted junk size on the
 * main thread. Any other value shows the notice. Both subscriptions share one CompositeDisposable,
 * which onDestroyView clears before it removes the channel observer.
 */
package com.box.wifihomelib.view.fragment;

import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.box.wifihomelib.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import lib.box.wifi.util.CacheScanner;
import lib.box.wifi.util.bus.ChannelBus;
import wifi.home.core.base.BaseFragment;

/**
 * Deep clean (tab 1, and the deep clean page): answers "scan_start_file" with the junk found, or with the
 * storage permission notice.
 */
public class GCJSDeepCleanFragment extends BaseFragment {
    /**
     * Channel key; the same value is used both to subscribe and to remove the observable.
     */
    public static final String SCAN_KEY = "scan_start_file";

    public TextView junkSizeView;
    public TextView noticeView;
    public Observable<Object> scanObservable;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_deep_clean_gcjs;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        junkSizeView = view.findViewById(R.id.tv_junk_size);
        noticeView = view.findViewById(R.id.tv_clean_notice);
        scanObservable = ChannelBus.get().observe(SCAN_KEY);
        // Values are moved to the main thread because the handler touches views.
        disposables.add(scanObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (Boolean.TRUE.equals(result)) {
                startScan();
            } else {
                noticeView.setVisibility(View.VISIBLE);
            }
        }));
    }

    private void startScan() {
        noticeView.setVisibility(View.GONE);
        junkSizeView.setText(R.string.clean_scanning);
        // Added to the same disposables, so a scan still running when the view is destroyed is
        // disposed and never sets text on the old view.
        disposables.add(Observable.fromCallable(() -> CacheScanner.getInstance().scan())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(size -> junkSizeView.setText(getString(R.string.clean_junk_found, Formatter.formatFileSize(requireContext(), size)))));
    }

    @Override
    public void onDestroyView() {
        // clear() disposes the subscriptions but keeps the container usable, so a recreated view
        // can add new ones.
        disposables.clear();
        ChannelBus.get().remove(SCAN_KEY, scanObservable);
        super.onDestroyView();
    }
}
