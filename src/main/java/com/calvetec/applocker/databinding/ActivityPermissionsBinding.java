/*
 * Binds the activity_permissions layout: inflate builds the view tree, and bind looks up each
 * required child in a fixed order, stopping at the first absent one. Four of the fields are nested
 * PartialItemPermissionBinding objects, one per included permission row, so the same row layout is
 * reached through backgroundPermission, cameraPermission, overlayPermission and storagePermission.
 * After construction the object only exposes its final fields and its root.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityPermissionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding for an included row rather than a view; its inner views are reached through
     * this object's own fields.
     */
    @NonNull
    public final PartialItemPermissionBinding backgroundPermission;

    @NonNull
    public final MaterialButton btnAllow;

    @NonNull
    public final PartialItemPermissionBinding cameraPermission;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final PartialItemPermissionBinding overlayPermission;

    @NonNull
    public final PartialItemPermissionBinding storagePermission;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    /**
     * Private, so the only way to build one is bind, which supplies every argument only after its
     * lookup succeeded.
     */
    private ActivityPermissionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull PartialItemPermissionBinding backgroundPermission,
            @NonNull MaterialButton btnAllow,
            @NonNull PartialItemPermissionBinding cameraPermission,
            @NonNull LinearLayout linearLayout,
            @NonNull PartialItemPermissionBinding overlayPermission,
            @NonNull PartialItemPermissionBinding storagePermission, @NonNull TextView textView,
            @NonNull TextView textView2) {
        this.rootView = rootView;
        this.backgroundPermission = backgroundPermission;
        this.btnAllow = btnAllow;
        this.cameraPermission = cameraPermission;
        this.linearLayout = linearLayout;
        this.overlayPermission = overlayPermission;
        this.storagePermission = storagePermission;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind cast from the inflated root.
        return rootView;
    }

    @NonNull
    public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the returned view is always the layout root that
        // bind expects, even when a parent supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_permissions, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPermissionsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Lookup order decides which id is named when several are absent: backgroundPermission is
        // checked first, textView2 last.
        missingId: {
            id = app.locker.fingerprint.applock.lockapps.R.id.backgroundPermission;
            View backgroundPermission = ViewBindings.findChildViewById(rootView, id);
            if (backgroundPermission == null) {
                break missingId;
            }
            // Each included row is bound separately, so a view absent inside that row raises the
            // row binding's own error before later outer ids are checked.
            PartialItemPermissionBinding binding_backgroundPermission = PartialItemPermissionBinding.bind(backgroundPermission);

            id = app.locker.fingerprint.applock.lockapps.R.id.btnAllow;
            MaterialButton btnAllow = ViewBindings.findChildViewById(rootView, id);
            if (btnAllow == null) {
                break missingId;
            }

            id = app.locker.fingerprint.applock.lockapps.R.id.cameraPermission;
            View cameraPermission = ViewBindings.findChildViewById(rootView, id);
            if (cameraPermission == null) {
                break missingId;
            }
            PartialItemPermissionBinding binding_cameraPermission = PartialItemPermissionBinding.bind(cameraPermission);

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = app.locker.fingerprint.applock.lockapps.R.id.overlayPermission;
            View overlayPermission = ViewBindings.findChildViewById(rootView, id);
            if (overlayPermission == null) {
                break missingId;
            }
            PartialItemPermissionBinding binding_overlayPermission = PartialItemPermissionBinding.bind(overlayPermission);

            id = app.locker.fingerprint.applock.lockapps.R.id.storagePermission;
            View storagePermission = ViewBindings.findChildViewById(rootView, id);
            if (storagePermission == null) {
                break missingId;
            }
            PartialItemPermissionBinding binding_storagePermission = PartialItemPermissionBinding.bind(storagePermission);

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the cast throws if the layout root is
            // not a ConstraintLayout.
            return new ActivityPermissionsBinding((ConstraintLayout) rootView,
                    binding_backgroundPermission, btnAllow, binding_cameraPermission, linearLayout,
                    binding_overlayPermission, binding_storagePermission, textView, textView2);
        }
        // Converts the integer id that failed into its resource name so the message points at the
        // XML entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
