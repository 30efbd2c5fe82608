package com.calvetec.applocker.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.calvetec.applocker.R;

/**
 * Asks Xiaomi / Redmi users to allow autostart, which MIUI withholds by default and without which
 * the lock service does not come back after the app is swiped away.
 */
public class PermissionDialogMI {

    public interface onClickListener {
        void onClick();
    }

    private final AlertDialog dialog;
    private onClickListener listener;

    public PermissionDialogMI(Context context) {
        this(context, R.string.perm_autostart_mi_message);
    }

    /** The same dialog with another maker's message (see PermissionDialogVivo). */
    protected PermissionDialogMI(Context context, int messageId) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.perm_autostart_title)
                .setMessage(messageId)
                .setPositiveButton(R.string.perm_go_to_settings, (d, which) -> {
                    if (listener != null) listener.onClick();
                })
                .setNegativeButton(R.string.perm_later, null)
                .create();
    }

    /** May be set after {@link #show()}: the button reads it when pressed. */
    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
