/*
 * Holds typed references to the views of the row_vault_item layout: a ConstraintLayout root with
 * three thumbnail images, three file-name texts and three more text views. The inflate overloads
 * build the row from that layout and pass its root to bind. bind looks up each view by id and
 * throws a NullPointerException naming the first id it cannot find. Once built, a binding never
 * changes, and callers fill the row through its public fields.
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

public final class RowVaultItemBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot rather than exposed as a field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivThumbnail1;

  @NonNull
  public final ImageView ivThumbnail2;

  @NonNull
  public final ImageView ivThumbnail3;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCollectionType;

  @NonNull
  public final TextView tvFileName1;

  @NonNull
  public final TextView tvFileName2;

  @NonNull
  public final TextView tvFileName3;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private, so instances come only from bind, which has already checked that every view was
   * found.
   */
  private RowVaultItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivThumbnail1,
      @NonNull ImageView ivThumbnail2, @NonNull ImageView ivThumbnail3, @NonNull TextView tvAll,
      @NonNull TextView tvCollectionType, @NonNull TextView tvFileName1,
      @NonNull TextView tvFileName2, @NonNull TextView tvFileName3, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.ivThumbnail1 = ivThumbnail1;
    this.ivThumbnail2 = ivThumbnail2;
    this.ivThumbnail3 = ivThumbnail3;
    this.tvAll = tvAll;
    this.tvCollectionType = tvCollectionType;
    this.tvFileName1 = tvFileName1;
    this.tvFileName2 = tvFileName2;
    this.tvFileName3 = tvFileName3;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVaultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because then inflate returns the row's own
    // root rather than the parent, and bind needs that root. parent still supplies layout params.
    View root = inflater.inflate(R.layout.row_vault_item, parent, false);
    // On this path parent is dereferenced, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVaultItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the error code below, and reaching
    // the return means all nine views were found. Lookups run in field order, so only the first
    // missing id is reported.
    missingId: {
      id = app.locker.fingerprint.applock.lockapps.R.id.ivThumbnail1;
      ImageView ivThumbnail1 = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail1 == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.ivThumbnail2;
      ImageView ivThumbnail2 = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail2 == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.ivThumbnail3;
      ImageView ivThumbnail3 = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail3 == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.tvCollectionType;
      TextView tvCollectionType = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionType == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.tvFileName1;
      TextView tvFileName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName1 == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.tvFileName2;
      TextView tvFileName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName2 == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.tvFileName3;
      TextView tvFileName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName3 == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a ConstraintLayout.
      return new RowVaultItemBinding((ConstraintLayout) rootView, ivThumbnail1, ivThumbnail2,
          ivThumbnail3, tvAll, tvCollectionType, tvFileName1, tvFileName2, tvFileName3, tvNoData);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
