/*
 * Collects a network's password in an alert dialog and hands the completed WifiConfig2 to the
 * activity-scoped WifiDetailViewModel. show() packs the config into the fragment arguments under
 * "wifi", and onCreateDialog reads it back from there, so a recreated dialog still has its
 * network. On the positive button the typed text becomes the config's password; a true result from
 * connectWifi posts ConnectWifiEvent on the bus, and a false one shows a failure toast.
 */
package com.box.wifihomelib.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.box.wifihomelib.R;

import app.model.WifiConfig2;
import lib.box.wifi.util.BusUtils;
import lib.box.wifi.util.ToastUtils;
import wifi.home.core.event.ConnectWifiEvent;
import wifi.home.core.viewmodel.WifiDetailViewModel;

/**
 * Asks the password of a secured network, connects through the activity's WifiDetailViewModel and posts
 * ConnectWifiEvent once the attempt is under way.
 */
public class GCJSWifiConnectDialog extends DialogFragment {
    /**
     * Tag the dialog is shown under, by which it can be found in the FragmentManager.
     */
    public static final String TAG = "GCJSWifiConnectDialog";

    public static void show(FragmentManager fragmentManager, WifiConfig2 wifiConfig) {
        GCJSWifiConnectDialog dialog = new GCJSWifiConnectDialog();
        Bundle args = new Bundle();
        // The key "wifi" must match the one read in onCreateDialog, and the config must be
        // Serializable to go into the Bundle.
        args.putSerializable("wifi", wifiConfig);
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        WifiConfig2 wifiConfig = (WifiConfig2) requireArguments().getSerializable("wifi");
        View content = View.inflate(requireContext(), R.layout.dialog_wifi_connect_gcjs, null);
        EditText passwordView = content.findViewById(R.id.et_wifi_password);
        return new AlertDialog.Builder(requireContext())
                .setTitle(wifiConfig.SSID())
                .setView(content)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.wifi_connect_now, (dialog, which) -> {
                    // The password is written onto the same config object read from the arguments,
                    // so connectWifi receives it along with the rest of the network.
                    wifiConfig.password = passwordView.getText().toString();
                    // Scoped to the activity, so this is the instance shared by every owner of
                    // that activity scope, not one kept for the dialog alone.
                    WifiDetailViewModel viewModel = new ViewModelProvider(requireActivity()).get(WifiDetailViewModel.class);
                    if (viewModel.connectWifi(wifiConfig)) {
                        BusUtils.post(new ConnectWifiEvent());
                    } else {
                        ToastUtils.show(getString(R.string.wifi_connect_failed));
                    }
                })
                .create();
    }
}
