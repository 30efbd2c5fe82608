/*
 * Wraps the dialog_advanced_permission layout so callers reach its six child views through typed
 * final fields instead of repeated lookups. A caller either inflates, which builds the view tree
 * and passes it to bind, or calls bind on a tree it already holds. bind resolves each child in a
 * fixed order and builds an instance only when every one is found; otherwise it throws and names
 * the first missing id. An instance holds nothing but these view references.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;
import com.google.android.material.button.MaterialButton;

public final class DialogAdvancedPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAllow;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvSecondary;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private DialogAdvancedPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAllow, @NonNull AppCompatImageView ivAppIcon,
      @NonNull ImageView ivClose, @NonNull ImageView logoIcon, @NonNull TextView tvAppName,
      @NonNull TextView tvSecondary) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.ivAppIcon = ivAppIcon;
    this.ivClose = ivClose;
    this.logoIcon = logoIcon;
    this.tvAppName = tvAppName;
    this.tvSecondary = tvSecondary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top view, which bind has cast to ConstraintLayout; this is the view a
    // dialog should use as its content.
    return rootView;
  }

  @NonNull
  public static DialogAdvancedPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvancedPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root and not the parent, while a non-null parent still supplies layout params; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_advanced_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvancedPermissionBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the first view that was not
    // found.
    int id;
    missingId: {
      // The ids here come from more than one R class; each value must equal the id used in the
      // inflated layout, or the lookup returns null and bind throws.
      id = app.locker.fingerprint.applock.lockapps.R.id.btnAllow;
      MaterialButton btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = com.calvetec.iap_sdk.R.id.ivAppIcon;
      AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.logo_icon;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = com.calvetec.iap_sdk.R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.tvSecondary;
      TextView tvSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondary == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogAdvancedPermissionBinding((ConstraintLayout) rootView, btnAllow, ivAppIcon,
          ivClose, logoIcon, tvAppName, tvSecondary);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message, and throws Resources.NotFoundException if no such id exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
