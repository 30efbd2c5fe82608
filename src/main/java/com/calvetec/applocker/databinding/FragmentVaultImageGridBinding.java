/*
 * Binds a vault image-grid layout with a ConstraintLayout root that holds a recycler view, select
 * and deselect labels, and a constraint Group over the selection controls. Callers inflate through
 * either overload or call bind on an existing root. bind checks the four views in order and throws
 * with the name of the first absent one, so a returned instance never holds null.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;

public final class FragmentVaultImageGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint Group, not a parent view. It references sibling views in the ConstraintLayout,
   * and setting its visibility applies to each of them.
   */
  @NonNull
  public final Group groupSelectionBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDeselect;

  @NonNull
  public final TextView tvSelect;

  private FragmentVaultImageGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupSelectionBtn, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDeselect, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.groupSelectionBtn = groupSelectionBtn;
    this.recyclerView = recyclerView;
    this.tvDeselect = tvDeselect;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVaultImageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVaultImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. Attaching is then done by addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vault_image_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVaultImageGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids are read from the app.locker.fingerprint.applock.lockapps R class. Each must
      // match the id in the inflated layout, or its lookup returns null and control breaks to the
      // throw.
      id = app.locker.fingerprint.applock.lockapps.R.id.groupSelectionBtn;
      Group groupSelectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupSelectionBtn == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.tvDeselect;
      TextView tvDeselect = ViewBindings.findChildViewById(rootView, id);
      if (tvDeselect == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentVaultImageGridBinding((ConstraintLayout) rootView, groupSelectionBtn,
          recyclerView, tvDeselect, tvSelect);
    }
    // Example: when recyclerView is absent, groupSelectionBtn has already passed, id holds the
    // recyclerView id, and the two label lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
