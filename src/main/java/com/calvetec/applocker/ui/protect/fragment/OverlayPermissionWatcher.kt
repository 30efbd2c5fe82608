package com.calvetec.applocker.ui.protect.fragment

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.calvetec.applocker.ui.main.NewMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

// Checks once a second for the overlay permission; once granted, opens the main screen and cancels the scope.
suspend fun ShowAppListFragment.watchOverlayPermission(dialog: AlertDialog, scope: CoroutineScope) {
    // The first check waits a second, giving the user time to reach the settings screen.
    delay(1000)
    while (true) {
        // If permissionUtils is null, this tick is skipped and polling continues.
        permissionUtils?.let { permissionUtils ->
            if (permissionUtils.checkOverlayPerm()) {
                startActivity(
                    Intent(
                        dialog.context,
                        NewMainActivity::class.java
                    )
                )
                // Cancelling is the loop's only exit; otherwise the main screen would reopen every
                // second.
                scope.cancel()
            }
        }

        delay(1000)
    }
}
