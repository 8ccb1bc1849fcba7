/*
 * Two-button alert. Its texts travel in the fragment arguments, and its callback is held in a
 * field. After the system recreates the fragment, the arguments restore the texts but the callback
 * field is null, so both buttons then only dismiss the dialog.
 */
package com.box.wifihomelib.view.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;

/**
 * A two-button alert: title, subtitle, cancel and confirm (the callback is not kept when the system recreates it).
 */
public class GCJSAlertDialogFragment extends DialogFragment {
    public static final String TAG = "GCJSAlertDialogFragment";

    /**
     * Only show sets this field, which is why each button checks it for null.
     */
    public DialogCallback callback;

    public static void show(FragmentManager fragmentManager, AlertDialogParams params, DialogCallback callback) {
        GCJSAlertDialogFragment dialog = new GCJSAlertDialogFragment();
        Bundle args = new Bundle();
        // Keeping the params in the arguments, rather than in a field, lets them survive
        // recreation.
        args.putSerializable("params", params);
        dialog.setArguments(args);
        dialog.callback = callback;
        // DialogFragment.show commits a transaction, so calling it after the host has saved its
        // state throws IllegalStateException.
        dialog.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without arguments rather than
        // through show.
        AlertDialogParams params = (AlertDialogParams) requireArguments().getSerializable("params");
        return new AlertDialog.Builder(requireContext())
                .setTitle(params.title)
                .setMessage(params.subtitle)
                .setNegativeButton(params.cancelText, (dialog, which) -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .setPositiveButton(params.confirmText, (dialog, which) -> {
                    if (callback != null) {
                        callback.onConfirm();
                    }
                })
                .create();
    }

    /**
     * Callers fill the texts either through the setters or through the public fields before
     * calling show.
     */
    public static class AlertDialogParams implements Serializable {
        public String title;
        public String subtitle;
        public String cancelText;
        public String confirmText;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setCancelText(String cancelText) {
            this.cancelText = cancelText;
        }

        public void setConfirmText(String confirmText) {
            this.confirmText = confirmText;
        }
    }

    /**
     * DialogCallback is a class rather than an interface, so a caller overrides only the button it
     * needs. Both defaults do nothing.
     */
    public static class DialogCallback {
        public void onConfirm() {
        }

        public void onCancel() {
        }
    }
}
