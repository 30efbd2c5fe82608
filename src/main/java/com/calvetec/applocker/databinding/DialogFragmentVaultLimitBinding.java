/*
 * Wraps the dialog_fragment_vault_limit layout and exposes a buy button, an error image and three
 * text views as typed fields. inflate builds the view tree and passes it to bind, or a caller can
 * bind a tree it already holds. bind finds the views in a fixed order, builds the instance once
 * all five are present, and otherwise throws naming the first absent id.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;

public final class DialogFragmentVaultLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBuy;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvVaultLimit;

  @NonNull
  public final TextView tvVaultLimitDesc;

  /**
   * Private; every instance comes from bind, so no field is ever null.
   */
  private DialogFragmentVaultLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBuy, @NonNull ImageView ivError, @NonNull TextView tvSkip,
      @NonNull TextView tvVaultLimit, @NonNull TextView tvVaultLimitDesc) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ivError = ivError;
    this.tvSkip = tvSkip;
    this.tvVaultLimit = tvVaultLimit;
    this.tvVaultLimitDesc = tvVaultLimitDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root, already checked to be a ConstraintLayout by the cast in bind.
    return rootView;
  }

  @NonNull
  public static DialogFragmentVaultLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentVaultLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned for bind; when attachToParent is
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_fragment_vault_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentVaultLimitBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still identifies the view that was not
    // found.
    int id;
    missingId: {
      // Lookups follow field order; with several views absent, only the first in this sequence is
      // reported.
      id = R.id.btnBuy;
      AppCompatButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvVaultLimit;
      TextView tvVaultLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvVaultLimit == null) {
        break missingId;
      }

      id = R.id.tvVaultLimitDesc;
      TextView tvVaultLimitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVaultLimitDesc == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root of any type other than ConstraintLayout
      // throws ClassCastException here.
      return new DialogFragmentVaultLimitBinding((ConstraintLayout) rootView, btnBuy, ivError,
          tvSkip, tvVaultLimit, tvVaultLimitDesc);
    }
    // getResourceName converts the failed id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
