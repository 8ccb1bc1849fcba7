/*
 * Shows the details of one Wi-Fi network, passed in the arguments under "wifi", and lets the user
 * connect to it or forget it. The operate button forgets a connected network, opens a password
 * dialog for an encrypted one, or connects directly to an open one. A connection attempt starts in
 * onConnectWifiEvent: it sets connectRequested, locks the button and posts a 15 second timeout.
 * The activity-scoped view model's network state then drives the outcome through two flags: the
 * attempt succeeds on CONNECTED to the same SSID, fails on DISCONNECTED, or gives up on the
 * timeout. A feed ad is also loaded into layoutAd when the control setting allows it.
 */
package com.box.wifihomelib.view.main;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.wifihomelib.R;
import com.box.wifihomelib.config.control.ControlManager;
import com.box.wifihomelib.view.dialog.GCJSAlertDialogFragment;
import com.box.wifihomelib.view.dialog.GCJSWifiConnectDialog;
import com.box.wifihomelib.view.widget.GCJSCommonHeaderView;

import wifi.home.core.viewmodel.WifiDetailViewModel;
import wifi.home.core.adapter.WifiDetailAdapter;
import lib.box.wifi.util.ToastUtils;
import app.model.WifiConfig2;
import lib.box.wifi.util.BusUtils;
import wifi.home.core.util.HandlerUtils;
import wifi.home.core.util.WifiPageUtils;
import app.model.WifiConfig;
import wifi.home.core.event.ConnectWifiEvent;
import wifi.home.core.base.BaseFragment;
import ad.scene.AdManager;
import wifi.home.core.ad.listener.AdListener2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GCJSWifiDetailFragment extends BaseFragment implements AdListener2 {

    public static final String TAG = "WifiDetailFragment";

    @BindView(R.id.btn_operate)
    public TextView mBtnOperate;

    @BindView(R.id.tool_bar)
    public GCJSCommonHeaderView mHeaderView;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.layout_ad)
    public FrameLayout layoutAd;

    /**
     * Obtained from the host activity's scope, not this fragment's, so it is shared with anything
     * else that asks the same activity for it.
     */
    public WifiDetailViewModel viewModel;

    /**
     * Must be supplied, because onViewCreated and onClick read it without a null check.
     */
    public WifiConfig wifiInfo;

    /**
     * The state observer ignores every state until this is set, so state changes before an attempt
     * have no effect. Success, failure and timeout all clear it.
     */
    public boolean connectRequested = false;

    /**
     * Posted once per attempt. It is removed on success or failure in the observer and in
     * onDestroy.
     */
    public Runnable timeoutTask = new ConnectTimeoutTask();

    /**
     * Set once SCANNING, CONNECTING or AUTHENTICATING is seen after a request. DISCONNECTED and
     * CONNECTED only count while this is true, so a stale DISCONNECTED at the start of an attempt
     * is not reported as a failure.
     */
    public boolean connectInProgress = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_detail_gcjs;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        // With no arguments, wifiInfo stays null and setup cannot continue, so callers must always
        // pass the "wifi" entry.
        if (getArguments() != null) {
            wifiInfo = (WifiConfig) getArguments().getSerializable("wifi");
        }

        WifiPageUtils.setupHeader(getContext(), mHeaderView);
        WifiPageUtils.attachActivity(getActivity());
        // Lets onConnectWifiEvent receive ConnectWifiEvent posts from elsewhere. The matching
        // unregister is in onDestroy.
        BusUtils.register(this);

        viewModel = new ViewModelProvider(getActivity()).get(WifiDetailViewModel.class);

        viewModel.wifiState.observe(this, new NetworkStateObserver());

        viewModel.currentWifi.observe(this, new DisconnectObserver());


        mHeaderView.setOnIconClickListener(new HeaderBackListener());

        // A connected network gets the forget label; any other network gets the connect label.
        mBtnOperate.setText(wifiInfo.isConnected() ? R.string.wifi_cancel_save_now : R.string.wifi_connect_now);

        WifiDetailAdapter adapter = new WifiDetailAdapter(getActivity(), R.layout.item_wifi_detail_gcjs, wifiInfo.createArgsList(getActivity()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        loadAd();
    }

    /**
     * Example: a connected network goes to forget whether or not it is encrypted; a disconnected
     * encrypted one opens the password dialog; a disconnected open one connects at once.
     */
    @OnClick(R.id.btn_operate)
    public void onClick() {
        if (wifiInfo.isConnected()) {
            showForgetFailedDialog();
        } else if (wifiInfo.isEncrypt()) {
            showConnectDialog();
        } else {
            connectWifi();
        }
    }

    public void openWifiSettings() {
        Intent intent = new Intent();
        intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
        startActivity(intent);
    }

    /**
     * Guarded because the timeout task and observers can fire after the fragment is detached.
     * Closing goes through the activity's back handling.
     */
    public void dismiss() {
        if (getActivity() != null && isAdded()) {
            getActivity().onBackPressed();
        }
    }

    private void showConnectDialog() {
        // The dialog takes a WifiConfig2, so the network passed in must actually be one, or this
        // cast throws.
        GCJSWifiConnectDialog.show(getParentFragmentManager(), (WifiConfig2) this.wifiInfo);
    }

    private void showForgetFailedDialog() {
        // When the view model forgets the network the page simply closes. The alert is only shown
        // when forgetting fails, and it offers the system Wi-Fi picker instead.
        if (viewModel.forgetWifi(wifiInfo)) {
            dismiss();
            return;
        }
        GCJSAlertDialogFragment.AlertDialogParams params = new GCJSAlertDialogFragment.AlertDialogParams();
        params.setTitle(getActivity().getString(R.string.wifi_forget_failed_title));
        params.setSubtitle(getActivity().getString(R.string.wifi_forget_failed_subtitle));
        params.setCancelText(getActivity().getString(R.string.cancel));
        params.setConfirmText(getActivity().getString(R.string.wifi_go_now));
        GCJSAlertDialogFragment.show(getParentFragmentManager(), params, new ForgetConfirmListener());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the ad views from the container, since the fragment's view is going away.
        if (layoutAd != null) {
            layoutAd.removeAllViews();
        }

    }

    @Override
    public void onDestroy() {
        // A pending connection timeout must not fire on a page that is gone.
        HandlerUtils.removeCallbacks(timeoutTask);
        WifiPageUtils.detachActivity(getActivity());
        super.onDestroy();
        BusUtils.unregister(this);
    }

    public class HeaderBackListener extends GCJSCommonHeaderView.OnIconClickListener {
        @Override
        public void onNavigationClick(View view) {
            dismiss();
        }
    }

    /**
     * Gives up after the 15 second wait: it clears both flags, shows a failure toast and closes
     * the page. The DISCONNECTED path differs, because it keeps the page open and re-enables the
     * button for a retry.
     */
    public class ConnectTimeoutTask implements Runnable {
        @Override
        public void run() {
            connectInProgress = false;
            ToastUtils.show("当前路由器有误，连接失败");
            dismiss();
            connectRequested = false;
        }
    }

    public class ForgetConfirmListener extends GCJSAlertDialogFragment.DialogCallback {
        @Override
        public void onConfirm() {
            super.onConfirm();
            openWifiSettings();
            dismiss();
        }
    }

    public class NetworkStateObserver implements Observer<NetworkInfo.DetailedState> {
        @Override
        public void onChanged(NetworkInfo.DetailedState state) {
            if (connectRequested) {
                // These intermediate states only mark the attempt as under way; they do not cancel
                // the timeout.
                if (state == NetworkInfo.DetailedState.SCANNING || state == NetworkInfo.DetailedState.CONNECTING || state == NetworkInfo.DetailedState.AUTHENTICATING) {
                    connectInProgress = true;
                } else if (state == NetworkInfo.DetailedState.DISCONNECTED) {
                    if (connectInProgress) {
                        // The timeout is cancelled first so it cannot also fire and close the page
                        // after this failure has been handled.
                        HandlerUtils.removeCallbacks(timeoutTask);
                        connectInProgress = false;
                        ToastUtils.show("连接失败，请检查密码后重试");
                        mBtnOperate.setText(R.string.wifi_connect_now);
                        mBtnOperate.setEnabled(true);
                        connectRequested = false;
                    }
                } else if (state == NetworkInfo.DetailedState.CONNECTED) {
                    // This local shadows the field, so the field is reached through the outer
                    // instance. A CONNECTED state for a different SSID is ignored, and the timeout
                    // keeps running.
                    WifiConfig wifiInfo = viewModel.getCurrentWifi();
                    if (connectInProgress && GCJSWifiDetailFragment.this.wifiInfo.SSID().equals(wifiInfo.SSID())) {
                        HandlerUtils.removeCallbacks(timeoutTask);
                        connectInProgress = false;
                        ToastUtils.show("连接成功");
                        dismiss();
                        connectRequested = false;
                    }

                }
            }
        }
    }

    private void connectWifi() {
        // When the view model accepts the request, the same waiting state is entered as for an
        // event-bus post. When it refuses, only a toast is shown and no timeout is started.
        if (viewModel.connectWifi(wifiInfo)) {
            onConnectWifiEvent(new ConnectWifiEvent());
        } else {
            ToastUtils.show("连接失败，请重试");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectWifiEvent(ConnectWifiEvent event) {
        connectRequested = true;
        mBtnOperate.setEnabled(false);
        mBtnOperate.setText("连接中...");
        // Give up if the connection has not completed within 15 seconds
        HandlerUtils.postDelayed(timeoutTask, 15000L);
    }

    public class DisconnectObserver implements Observer<WifiConfig> {

        @Override
        public void onChanged(WifiConfig wifiConfig) {
            // Closes only if this page showed the connected network and the view model now reports
            // no current network. A null for a network that was not connected is ignored.
            if (wifiInfo.isConnected() && wifiConfig == null) {
                dismiss();
            }
        }
    }

    private void loadAd() {
        // The ad key is checked with ControlManager first. showFeedAd needs the context to be an
        // Activity because of this cast.
        if (!ControlManager.getInstance().canShow("network_details_feed_draw")) {
            return;
        }
        AdManager.getInstance().showFeedAd((Activity) getContext(), "network_details_feed_draw", layoutAd, this);
    }

    /**
     * The ad listener callbacks are left empty; the ad only needs layoutAd as its container.
     */
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdError(String message) {
    }

    @Override
    public void onAdShow() {
    }
}
