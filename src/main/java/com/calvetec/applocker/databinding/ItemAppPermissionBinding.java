/*
 * Gives typed access to the item_app_permission views: two images and two texts under a
 * ConstraintLayout root. inflate builds the view tree, and bind resolves the four children by id
 * in the order imageView, ivLogo, tvAppName, tvPermsCount, stopping at the first one absent. The
 * ids come from three different R classes, so each lookup uses whatever integer that class assigns
 * to the name.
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

public final class ItemAppPermissionBinding implements ViewBinding {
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

  private ItemAppPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView ivLogo, @NonNull TextView tvAppName, @NonNull TextView tvPermsCount) {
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
  public static ItemAppPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached item: the same as the three-argument form with a null parent and no
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppPermissionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Every lookup assigns id before calling findChildViewById, so when a break occurs, id names
    // exactly the view that failed.
    missingId: {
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

      // All four views are non-null at this point, and the constructor stores them unchanged.
      return new ItemAppPermissionBinding((ConstraintLayout) rootView, imageView, ivLogo,
          tvAppName, tvPermsCount);
    }
    // For example, if ivLogo and tvAppName are both absent, only ivLogo is reported, since the
    // block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
