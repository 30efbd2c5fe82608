/*
 * Holds typed references to the views of the row_vault_video_grid layout: a thumbnail, the images
 * cbx and ivCheckk, a duration box with its text, and a shadow view, all under a ConstraintLayout
 * root. inflate builds the view from that layout and passes it to bind. bind finds each child by
 * id in turn and throws a NullPointerException naming the first one missing. rlRoot and the value
 * of getRoot are the same root view.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;

public final class RowVaultVideoGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cbx;

  @NonNull
  public final ImageView ivCheckk;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final RelativeLayout layoutDuration;

  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvDuration;

  private RowVaultVideoGridBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cbx,
      @NonNull ImageView ivCheckk, @NonNull ImageView ivThumbnail,
      @NonNull RelativeLayout layoutDuration, @NonNull ConstraintLayout rlRoot, @NonNull View shadow,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.cbx = cbx;
    this.ivCheckk = ivCheckk;
    this.ivThumbnail = ivThumbnail;
    this.layoutDuration = layoutDuration;
    this.rlRoot = rlRoot;
    this.shadow = shadow;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVaultVideoGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVaultVideoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated row, not the parent, as the returned view. The row is attached by
    // hand below when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.row_vault_video_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVaultVideoGridBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the return and reaches the exception, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.cbx;
      ImageView cbx = ViewBindings.findChildViewById(rootView, id);
      if (cbx == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.ivCheckk;
      ImageView ivCheckk = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckk == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.layout_duration;
      RelativeLayout layoutDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuration == null) {
        break missingId;
      }

      // Not a lookup: rlRoot is the root itself, so it can never be missing and needs no id check.
      // A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      id = app.locker.fingerprint.applock.lockapps.R.id.shadow;
      // findChildViewById returns null when no view with this id is found under rootView, which
      // triggers the break.
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new RowVaultVideoGridBinding((ConstraintLayout) rootView, cbx, ivCheckk, ivThumbnail,
          layoutDuration, rlRoot, shadow, tvDuration);
    }
    // Reports the missing view by its resource name rather than its raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
