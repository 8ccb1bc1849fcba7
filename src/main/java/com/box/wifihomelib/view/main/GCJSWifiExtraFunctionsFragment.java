/*
 * Hosts three function tiles whose clicks open deep clean (after a storage permission check), the
 * animation page or the cooling page. Clicks pass a ClickFilter throttle before
 * onFunctionItemClick maps the tile id to a page. The static helpers do not touch fragment state,
 * so handleNotificationFlag can reuse them to open pages from a notification flag with
 * fromNotification set to true. The storage permission result arrives in
 * StoragePermissionObserver, which either starts deep clean or shows a toast.
 */
package com.box.wifihomelib.view.main;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.GCJSBaseActivity;
import com.box.wifihomelib.view.activity.GCJSAnimationActivity;
import com.box.wifihomelib.view.activity.GCJSChatCleanActivity;
import com.box.wifihomelib.view.activity.GCJSCoolingActivity;
import com.box.wifihomelib.view.activity.GCJSDeepCleanActivity;
import com.box.wifihomelib.view.activity.GCJSNetOptimizeActivity;
import com.box.wifihomelib.view.activity.GCJSWifiAntiRubNetActivity;
import com.box.wifihomelib.view.activity.GCJSWifiOptimizeActivity;
import com.box.wifihomelib.view.activity.GCJSWifiSpeedTestActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenreren.adsdk.utils.JkLogUtils;

import lib.box.wifi.ad.listener.AdShowListener;
import wifi.home.core.base.BaseFragment;
import lib.box.wifi.util.ToastUtils;
import app.model.WifiConnector;
import wifi.home.core.util.ClickFilter;
import wifi.home.core.ad.display.AnalyticsReporter;
import app.notification.GreenCleanNotification;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class GCJSWifiExtraFunctionsFragment extends BaseFragment {

    @BindView(R.id.iv_function_1)
    public ImageView mIvFunction1;
    @BindView(R.id.iv_function_2)
    public ImageView mIvFunction2;
    @BindView(R.id.iv_function_3)
    public ImageView mIvFunction3;

    @BindView(R.id.v_function_1)
    public View mVFunction1;

    public final static long INTERVAL_MS = 10 * 60 * 1000;

    /**
     * This runs behind the binding's debounced listener, and ClickFilter adds a second check, so a
     * rejected click is dropped silently.
     */
    @OnClick({R.id.v_function_1, R.id.v_function_2, R.id.v_function_3})
    public void onClick(View view) {
        if (ClickFilter.getInstance().isClickAllowed()) {
            onFunctionItemClick(view.getId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * In-app tiles always pass false for fromNotification. Tile 1 goes through the permission
     * request instead of opening a page directly.
     */
    private void onFunctionItemClick(int id) {
        if (id == R.id.v_function_1) {
            requestStoragePermission(getActivity());
        } else if (id == R.id.v_function_2) {
            openAnimationPage(getActivity(),false);
        } else if (id == R.id.v_function_3) {
            openCoolingPage(getActivity(),false);
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_wifi_extra_functions_gcjs;
    }


    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
    }


    /**
     * showNotification runs for every flag before dispatch. Flags 1, 2, 3, 4, 6, 7 and 10 each
     * open one page; for example, 6 starts the chat clean page with the extra argument 1. Any
     * other value, such as 5, opens nothing.
     */
    public static void handleNotificationFlag(FragmentActivity fragmentActivity, int flag) {
        JkLogUtils.e("LJQ", "notification_flag:" + flag);

        GreenCleanNotification.showNotification();
        if (flag == 1) {
            openAnimationPage(fragmentActivity, true);
        } else if (flag == 10) {
            openWifiOptimizePage(fragmentActivity);
        } else if (flag == 4) {
            // This page alone is started with the activity's base context rather than the activity
            // itself.
            GCJSWifiAntiRubNetActivity.start(fragmentActivity.getBaseContext(), true);
        } else if (flag == 2) {
            openCoolingPage(fragmentActivity, true);
        } else if (flag == 3) {
            GCJSWifiSpeedTestActivity.start(fragmentActivity, true);
        } else if (flag == 6) {
            GCJSChatCleanActivity.start(fragmentActivity, 1, true);
        } else if (flag == 7) {
            GCJSNetOptimizeActivity.start(fragmentActivity, true);
        }
    }

    public static void openWifiOptimizePage(FragmentActivity activity) {
        // The optimize page receives whatever WifiConnector.buildNotification returns for this
        // activity, together with the true flag.
        GCJSWifiOptimizeActivity.start(activity, WifiConnector.buildNotification(activity), true);
    }

    public static void openAnimationPage(FragmentActivity context, boolean fromNotification) {
        GCJSAnimationActivity.start(context, fromNotification);
    }

    public static void openCoolingPage(FragmentActivity activity, boolean fromNotification) {
        GCJSCoolingActivity.start(activity, fromNotification);
    }

    /**
     * The request subscribes right away. The disposable is only tracked when the activity is a
     * GCJSBaseActivity; for any other activity nothing keeps a reference to it.
     */
    public static void requestStoragePermission(FragmentActivity activity) {
        Disposable disposable = new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new StoragePermissionObserver(activity));
        if (activity instanceof GCJSBaseActivity) {
            ((GCJSBaseActivity) activity).addDisposable(disposable);
        }
    }

    /**
     * The tile's action runs whether the ad closes normally or fails to show, so an ad error never
     * blocks the function. Load and show events are ignored.
     */
    private void showAdThenOpen(int id) {
        AnalyticsReporter.showAd(getActivity(), new AdShowListener() {
            @Override
            public void onAdClose() {
                onFunctionItemClick(id);
            }

            @Override
            public void onAdError(String message) {
                onFunctionItemClick(id);
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdShow() {
            }
        });
    }

    /**
     * A static class with its own activity reference, so the permission callback holds no
     * reference to the fragment.
     */
    public static class StoragePermissionObserver implements Consumer<Boolean> {
        public final FragmentActivity activity;

        public StoragePermissionObserver(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void accept(Boolean granted) throws Exception {
            if (granted) {
                GCJSDeepCleanActivity.start(activity);
            } else {
                ToastUtils.show("App需要授予存储权限深度清理!");
            }
        }
    }
}
