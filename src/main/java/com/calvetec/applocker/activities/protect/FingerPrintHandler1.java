/*
 * Receives fingerprint results from the platform FingerprintManager and turns them into analytics
 * events and navigation. startAuth stores the caller's action tag and package name, then starts
 * authentication with a fresh CancellationSignal that stopFingerAuth can later cancel. Every
 * callback goes through update, which logs a failure or success event carrying the package name.
 * On success, the stored tag picks the next step: open the main screen, broadcast a fingerprint
 * success, open the main screen with the package as an extra, or broadcast an unlock, mark the app
 * unlocked and finish. The context must be an Activity, because success casts it to one.
 */
package com.calvetec.applocker.activities.protect;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;

import androidx.lifecycle.Lifecycle;

import com.calvetec.applocker.MyApp;
import com.calvetec.applocker.db.CommLockInfoManager;
import com.calvetec.applocker.ui.main.NewMainActivity;
import com.calvetec.applocker.utils.MainUtil;
import com.calvetec.applocker.utils.TimberUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

@TargetApi(Build.VERSION_CODES.M)
class FingerPrintHandler1 extends FingerprintManager.AuthenticationCallback {

    private Context context;
    private CancellationSignal cancellationSignal;
    /**
     * Set by startAuth and read by update; update calls equals on actionFrom1, so startAuth needs
     * a non-null tag before any success callback arrives.
     */
    private String actionFrom1, pkgName1;
    private CommLockInfoManager mManager;
    private Lifecycle lifecycle;

    public FingerPrintHandler1(Context context, Lifecycle lifecycle) {
        this.context = context;
        this.lifecycle = lifecycle;
    }

    public void startAuth(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject, String actionFrom, String pkgName) {

        actionFrom1 = actionFrom;
        pkgName1 = pkgName;
        cancellationSignal = new CancellationSignal();
        try {
            // Passes flags 0 and a null Handler. An exception here is only printed, so no callback
            // follows and the caller gets no result.
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopFingerAuth() {
        try {
            // The null and isCanceled checks make a stop before startAuth, or a repeated stop, do
            // nothing.
            if (cancellationSignal != null && !cancellationSignal.isCanceled())
                cancellationSignal.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {

        // Error, failed-match and help callbacks all take the failure path, so each one logs a
        // fingerprint_failed event and nothing else.
        this.update("There was an Auth Error. " + errString, false);

    }

    @Override
    public void onAuthenticationFailed() {
        this.update("Auth Failed. ", false);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        this.update("Error: " + helpString, false);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        this.update("You can now access the app.", true);
    }

    private void update(String message, boolean success) {

        // A new CommLockInfoManager is built on every result, failures included, though only the
        // final branch uses it.
        mManager = new CommLockInfoManager(context, lifecycle);
        Bundle bundle = new Bundle();
        bundle.putString("package_name", pkgName1);
        if (!success) {
            FirebaseAnalytics.getInstance(context).logEvent(MyApp.currentAppName + "_fingerprint_failed", bundle);

        } else {
            FirebaseAnalytics.getInstance(context).logEvent(MyApp.currentAppName + "_fingerprint_success", bundle);
            // Any tag other than the three matched here falls through to the app-unlock branch.
            if (actionFrom1.equals("lock_from_lock_main_activity")) {
                TimberUtil.INSTANCE.log("fingerprint correct: " + System.currentTimeMillis());
                Intent mainActivityIntent = new Intent(context, NewMainActivity.class);
                ((Activity) context).startActivity(mainActivityIntent);
                ((Activity) context).finish();
            } else if (actionFrom1.equals("LockWifi")) {
                Intent intent = new Intent("broadcastFingerprintSuccess");
                // Setting the package limits delivery of the broadcast to this app.
                intent.setPackage(context.getPackageName());
                ((Activity) context).sendBroadcast(intent);
            } else if (actionFrom1.equals("lock_from_deeplink")) {
                Intent mainActivityIntent = new Intent(context, NewMainActivity.class);
                mainActivityIntent.putExtra("type", pkgName1);
                ((Activity) context).startActivity(mainActivityIntent);
                ((Activity) context).finish();
            } else {
                TimberUtil.INSTANCE.log("fingerprint correct: " + System.currentTimeMillis(), "UnlockAppActivity");
                // Records the unlocked package; the UNLOCK_ACTION broadcast then carries the same
                // package and the current time as extras.
                MainUtil.getInstance().putString("last_load_package_name", pkgName1);
                Intent inLast = new Intent("UNLOCK_ACTION");
                inLast.setPackage(context.getPackageName());
                inLast.putExtra("LOCK_SERVICE_LASTTIME", System.currentTimeMillis());
                inLast.putExtra("LOCK_SERVICE_LASTAPP", pkgName1);
                ((Activity) context).sendBroadcast(inLast);
                // Marks the package unlocked in the lock store before this lock screen finishes.
                mManager.unlockCommApplication(pkgName1);
                ((Activity) context).finish();
            }
        }
    }

}
