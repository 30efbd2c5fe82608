package com.calvetec.applocker.widget;

import android.content.Context;

import com.calvetec.applocker.R;

/**
 * Asks vivo users to allow autostart and background running, which Funtouch OS withholds by default and without which
 * the lock service does not come back after the app is swiped away. Only the message differs from PermissionDialogMI.
 */
public class PermissionDialogVivo extends PermissionDialogMI {

    public PermissionDialogVivo(Context context) {
        super(context, R.string.perm_autostart_vivo_message);
    }
}
