/*
 * Base activity that sets the layout from getLayoutId and then calls initView, so subclasses can
 * find their views in initView. Subscriptions passed to addDisposable end in onDestroy.
 */
package com.box.wifihomelib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's screens: the layout of getLayoutId, then initView; subscriptions end with the screen.
 */
public abstract class GCJSBaseActivity extends AppCompatActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView(savedInstanceState);
    }

    public abstract int getLayoutId();

    public void initView(@Nullable Bundle bundle) {
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // clear disposes every added subscription before the activity is torn down.
        disposables.clear();
        super.onDestroy();
    }
}
