/*
 * Binds the activity_settings layout, whose root is a ScrollView, to final fields for its header,
 * lock options and text actions. inflate builds the tree and hands the root to bind, which checks
 * eleven child ids in a fixed order and throws on the first absent one. Field names come from the
 * snake_case XML ids, so chk_lock_with_phone_lock becomes chkLockWithPhoneLock.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;

public final class ActivitySettingsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView appLockTime;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnChangePass;

    /**
     * Four of the fields are CheckBox views, so their checked state lives in the views; this
     * object only holds references.
     */
    @NonNull
    public final CheckBox chkHidePattern;

    @NonNull
    public final CheckBox chkLockWithPhoneLock;

    @NonNull
    public final CheckBox chkOnOff;

    @NonNull
    public final CheckBox fingerlock;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final RelativeLayout lockWhen;

    @NonNull
    public final TextView rateapp;

    @NonNull
    public final TextView shareapp;

    /**
     * Private, so instances come only from bind after every one of its lookups has returned a
     * view.
     */
    private ActivitySettingsBinding(@NonNull ScrollView rootView,
            @NonNull TextView appLockTime, @NonNull ImageView btnBack,
            @NonNull TextView btnChangePass, @NonNull CheckBox chkHidePattern,
            @NonNull CheckBox chkLockWithPhoneLock, @NonNull CheckBox chkOnOff,
            @NonNull CheckBox fingerlock, @NonNull RelativeLayout headerLayout,
            @NonNull RelativeLayout lockWhen, @NonNull TextView rateapp,
            @NonNull TextView shareapp) {
        this.rootView = rootView;
        this.appLockTime = appLockTime;
        this.btnBack = btnBack;
        this.btnChangePass = btnChangePass;
        this.chkHidePattern = chkHidePattern;
        this.chkLockWithPhoneLock = chkLockWithPhoneLock;
        this.chkOnOff = chkOnOff;
        this.fingerlock = fingerlock;
        this.headerLayout = headerLayout;
        this.lockWhen = lockWhen;
        this.rateapp = rateapp;
        this.shareapp = shareapp;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView that bind cast from the inflated root.
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so bind always receives the layout root; attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Ids are checked in the order app_lock_time to shareapp, so with several absent the error
        // names the earliest in this list.
        missingId: {
            id = R.id.app_lock_time;
            TextView appLockTime = ViewBindings.findChildViewById(rootView, id);
            if (appLockTime == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_change_pass;
            TextView btnChangePass = ViewBindings.findChildViewById(rootView, id);
            if (btnChangePass == null) {
                break missingId;
            }

            id = R.id.chk_hide_pattern;
            CheckBox chkHidePattern = ViewBindings.findChildViewById(rootView, id);
            if (chkHidePattern == null) {
                break missingId;
            }

            id = R.id.chk_lock_with_phone_lock;
            CheckBox chkLockWithPhoneLock = ViewBindings.findChildViewById(rootView, id);
            if (chkLockWithPhoneLock == null) {
                break missingId;
            }

            id = R.id.chk_on_off;
            CheckBox chkOnOff = ViewBindings.findChildViewById(rootView, id);
            if (chkOnOff == null) {
                break missingId;
            }

            // The XML id fingerlock keeps its single-word form as the field name, unlike the
            // snake_case ids converted above.
            id = R.id.fingerlock;
            CheckBox fingerlock = ViewBindings.findChildViewById(rootView, id);
            if (fingerlock == null) {
                break missingId;
            }

            id = R.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.lock_when;
            RelativeLayout lockWhen = ViewBindings.findChildViewById(rootView, id);
            if (lockWhen == null) {
                break missingId;
            }

            id = R.id.rateapp;
            TextView rateapp = ViewBindings.findChildViewById(rootView, id);
            if (rateapp == null) {
                break missingId;
            }

            id = R.id.shareapp;
            TextView shareapp = ViewBindings.findChildViewById(rootView, id);
            if (shareapp == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the cast throws if the layout's root
            // is not a ScrollView.
            return new ActivitySettingsBinding((ScrollView) rootView, appLockTime, btnBack,
                    btnChangePass, chkHidePattern, chkLockWithPhoneLock, chkOnOff, fingerlock,
                    headerLayout, lockWhen, rateapp, shareapp);
        }
        // getResourceName converts the failed integer id into its package:type/entry form, so an
        // absent shareapp gives a name ending in id/shareapp.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps callers from receiving a binding with any
        // field unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
