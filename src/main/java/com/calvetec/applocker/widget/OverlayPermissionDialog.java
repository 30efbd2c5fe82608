package com.calvetec.applocker.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.calvetec.applocker.R;

/**
 * Explains why the lock screen needs "display over other apps"; Allow hands over to the caller,
 * which opens the system setting.
 */
public class OverlayPermissionDialog {

    public interface OnAllowListener {
        void onAllow();
    }

    private final AlertDialog dialog;

    public OverlayPermissionDialog(Context context, OnAllowListener onAllowListener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.perm_overlay_title)
                .setMessage(R.string.perm_overlay_message)
                .setCancelable(false)
                .setPositiveButton(R.string.perm_allow, (d, which) -> onAllowListener.onAllow())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
