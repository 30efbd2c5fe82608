/*
 * Binds the item_app_permission_shimmer layout and exposes the same four child views, with the
 * same names and types, as ItemAppPermissionBinding. inflate creates the tree, then bind finds
 * imageView, ivLogo, tvAppName and tvPermsCount by id. It returns the binding, or throws for the
 * first id not found.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;

/**
 * Instances come only from bind, because the constructor is private; the fields are final and
 * never reassigned.
 */
public final class ItemAppPermissionShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvPermsCount;

  /**
   * Receives views that bind has already checked for null; it does no checks of its own.
   */
  private ItemAppPermissionShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView ivLogo, @NonNull TextView tvAppName,
      @NonNull TextView tvPermsCount) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivLogo = ivLogo;
    this.tvAppName = tvAppName;
    this.tvPermsCount = tvPermsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppPermissionShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppPermissionShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_app_permission_shimmer, not item_app_permission. Swapping the resource here
    // while keeping bind as it is requires the new layout to carry the same four ids.
    View root = inflater.inflate(R.layout.item_app_permission_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppPermissionShimmerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // First lookup: if imageView is missing, nothing further is searched and the exception names
      // imageView.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = com.calvetec.iap_sdk.R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvPermsCount;
      TextView tvPermsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPermsCount == null) {
        break missingId;
      }

      return new ItemAppPermissionShimmerBinding((ConstraintLayout) rootView, imageView, ivLogo,
          tvAppName, tvPermsCount);
    }
    // getResources on the root view turns the numeric id back into its package, type and entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
