/*
 * Wraps the dialog_fragment_permissions layout and exposes eighteen of its descendants as typed
 * fields, grouped by suffix into three rows named AutoStart, Overlay and Usage plus one shared
 * label. Each row has a button, an icon, a granted-state image, a heading and a text, and the
 * AutoStart row also has its own container and divider. Callers get an instance from inflate,
 * which builds the tree and hands it to bind, or from bind on an existing tree. bind finds each
 * view in a fixed order and either returns a fully filled instance or throws naming the first id
 * not found.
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

public final class DialogFragmentPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three button fields differ only in suffix, so code that handles one row must use the
   * matching suffix for the button, images, heading and text of that row.
   */
  @NonNull
  public final AppCompatButton btnPermitAutoStart;

  @NonNull
  public final AppCompatButton btnPermitOverlay;

  @NonNull
  public final AppCompatButton btnPermitUsage;

  /**
   * Only the AutoStart row has a container and divider field here; the other rows are reached only
   * through their individual views.
   */
  @NonNull
  public final ConstraintLayout clAutoStart;

  /**
   * Declared as plain View, so any view class placed under this id in the layout is accepted
   * without a cast failure.
   */
  @NonNull
  public final View dividerAutoStart;

  @NonNull
  public final ImageView ivIconAutoStart;

  @NonNull
  public final ImageView ivIconOverlay;

  @NonNull
  public final ImageView ivIconUsage;

  /**
   * Each granted-state image pairs with the icon of the same suffix; the binding only holds both
   * references and sets no visibility itself.
   */
  @NonNull
  public final ImageView ivPermissionGrantedAutoStart;

  @NonNull
  public final ImageView ivPermissionGrantedOverlay;

  @NonNull
  public final ImageView ivPermissionGrantedUsage;

  @NonNull
  public final TextView tvPermissionHeadingAutoStart;

  @NonNull
  public final TextView tvPermissionHeadingOverlay;

  @NonNull
  public final TextView tvPermissionHeadingUsage;

  /**
   * The one text view with no row suffix, so it is not tied to any of the three rows.
   */
  @NonNull
  public final TextView tvPermissionLabel;

  @NonNull
  public final TextView tvPermissionTextAutoStart;

  @NonNull
  public final TextView tvPermissionTextOverlay;

  @NonNull
  public final TextView tvPermissionTextUsage;

  /**
   * Private and called only from bind once all eighteen lookups have returned non-null views; the
   * argument order must match the field order used there.
   */
  private DialogFragmentPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPermitAutoStart, @NonNull AppCompatButton btnPermitOverlay,
      @NonNull AppCompatButton btnPermitUsage, @NonNull ConstraintLayout clAutoStart,
      @NonNull View dividerAutoStart, @NonNull ImageView ivIconAutoStart,
      @NonNull ImageView ivIconOverlay, @NonNull ImageView ivIconUsage,
      @NonNull ImageView ivPermissionGrantedAutoStart,
      @NonNull ImageView ivPermissionGrantedOverlay, @NonNull ImageView ivPermissionGrantedUsage,
      @NonNull TextView tvPermissionHeadingAutoStart, @NonNull TextView tvPermissionHeadingOverlay,
      @NonNull TextView tvPermissionHeadingUsage, @NonNull TextView tvPermissionLabel,
      @NonNull TextView tvPermissionTextAutoStart, @NonNull TextView tvPermissionTextOverlay,
      @NonNull TextView tvPermissionTextUsage) {
    this.rootView = rootView;
    this.btnPermitAutoStart = btnPermitAutoStart;
    this.btnPermitOverlay = btnPermitOverlay;
    this.btnPermitUsage = btnPermitUsage;
    this.clAutoStart = clAutoStart;
    this.dividerAutoStart = dividerAutoStart;
    this.ivIconAutoStart = ivIconAutoStart;
    this.ivIconOverlay = ivIconOverlay;
    this.ivIconUsage = ivIconUsage;
    this.ivPermissionGrantedAutoStart = ivPermissionGrantedAutoStart;
    this.ivPermissionGrantedOverlay = ivPermissionGrantedOverlay;
    this.ivPermissionGrantedUsage = ivPermissionGrantedUsage;
    this.tvPermissionHeadingAutoStart = tvPermissionHeadingAutoStart;
    this.tvPermissionHeadingOverlay = tvPermissionHeadingOverlay;
    this.tvPermissionHeadingUsage = tvPermissionHeadingUsage;
    this.tvPermissionLabel = tvPermissionLabel;
    this.tvPermissionTextAutoStart = tvPermissionTextAutoStart;
    this.tvPermissionTextOverlay = tvPermissionTextOverlay;
    this.tvPermissionTextUsage = tvPermissionTextUsage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root as a ConstraintLayout; bind has already checked that type with its
    // cast.
    return rootView;
  }

  @NonNull
  public static DialogFragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind needs; the manual
    // addView then attaches it, and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPermissionsBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after any break it holds exactly the id that returned null.
    int id;
    missingId: {
      // All ids in this method come from the app's own R class; each must match an id in
      // dialog_fragment_permissions or bind throws.
      id = R.id.btnPermitAutoStart;
      AppCompatButton btnPermitAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (btnPermitAutoStart == null) {
        break missingId;
      }

      id = R.id.btnPermitOverlay;
      AppCompatButton btnPermitOverlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPermitOverlay == null) {
        break missingId;
      }

      id = R.id.btnPermitUsage;
      AppCompatButton btnPermitUsage = ViewBindings.findChildViewById(rootView, id);
      if (btnPermitUsage == null) {
        break missingId;
      }

      id = R.id.clAutoStart;
      ConstraintLayout clAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (clAutoStart == null) {
        break missingId;
      }

      id = R.id.dividerAutoStart;
      // findChildViewById searches the views below rootView, so the root itself can never satisfy
      // one of these lookups.
      View dividerAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (dividerAutoStart == null) {
        break missingId;
      }

      id = R.id.ivIconAutoStart;
      ImageView ivIconAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAutoStart == null) {
        break missingId;
      }

      id = R.id.ivIconOverlay;
      ImageView ivIconOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivIconOverlay == null) {
        break missingId;
      }

      id = R.id.ivIconUsage;
      ImageView ivIconUsage = ViewBindings.findChildViewById(rootView, id);
      if (ivIconUsage == null) {
        break missingId;
      }

      // The three granted-state lookups follow the icon lookups; when views are missing, the first
      // in this sequence is the one reported, whatever else is absent.
      id = R.id.ivPermissionGrantedAutoStart;
      ImageView ivPermissionGrantedAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionGrantedAutoStart == null) {
        break missingId;
      }

      id = R.id.ivPermissionGrantedOverlay;
      ImageView ivPermissionGrantedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionGrantedOverlay == null) {
        break missingId;
      }

      id = R.id.ivPermissionGrantedUsage;
      ImageView ivPermissionGrantedUsage = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionGrantedUsage == null) {
        break missingId;
      }

      id = R.id.tvPermissionHeadingAutoStart;
      TextView tvPermissionHeadingAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionHeadingAutoStart == null) {
        break missingId;
      }

      id = R.id.tvPermissionHeadingOverlay;
      TextView tvPermissionHeadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionHeadingOverlay == null) {
        break missingId;
      }

      id = R.id.tvPermissionHeadingUsage;
      TextView tvPermissionHeadingUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionHeadingUsage == null) {
        break missingId;
      }

      id = R.id.tvPermissionLabel;
      TextView tvPermissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionLabel == null) {
        break missingId;
      }

      id = R.id.tvPermissionTextAutoStart;
      TextView tvPermissionTextAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTextAutoStart == null) {
        break missingId;
      }

      id = R.id.tvPermissionTextOverlay;
      TextView tvPermissionTextOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTextOverlay == null) {
        break missingId;
      }

      id = R.id.tvPermissionTextUsage;
      TextView tvPermissionTextUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTextUsage == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DialogFragmentPermissionsBinding((ConstraintLayout) rootView, btnPermitAutoStart,
          btnPermitOverlay, btnPermitUsage, clAutoStart, dividerAutoStart, ivIconAutoStart,
          ivIconOverlay, ivIconUsage, ivPermissionGrantedAutoStart, ivPermissionGrantedOverlay,
          ivPermissionGrantedUsage, tvPermissionHeadingAutoStart, tvPermissionHeadingOverlay,
          tvPermissionHeadingUsage, tvPermissionLabel, tvPermissionTextAutoStart,
          tvPermissionTextOverlay, tvPermissionTextUsage);
    }
    // Runs only after a break; getResourceName turns the numeric id into a readable resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
