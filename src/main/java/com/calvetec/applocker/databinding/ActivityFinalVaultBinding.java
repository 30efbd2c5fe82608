package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of R.layout.activity_final_vault (FinalVaultActivity). bind throws before
 * construction if any view is absent, so every field is non-null.
 */
public final class ActivityFinalVaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFileLimit;

  @NonNull
  public final FrameLayout flFragContainer;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final Group groupNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbarVault;

  @NonNull
  public final TextView tvFileLimit;

  @NonNull
  public final TextView tvFileLimitReached;

  @NonNull
  public final TextView tvVaultEmpty;

  private ActivityFinalVaultBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flFileLimit, @NonNull FrameLayout flFragContainer, @NonNull FloatingActionButton fabAdd, @NonNull Group groupNoData, @NonNull RecyclerView recyclerView, @NonNull TextView subtitle, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbarVault, @NonNull TextView tvFileLimit, @NonNull TextView tvFileLimitReached, @NonNull TextView tvVaultEmpty) {
    this.rootView = rootView;
    this.flFileLimit = flFileLimit;
    this.flFragContainer = flFragContainer;
    this.fabAdd = fabAdd;
    this.groupNoData = groupNoData;
    this.recyclerView = recyclerView;
    this.subtitle = subtitle;
    this.swipeRefresh = swipeRefresh;
    this.toolbarVault = toolbarVault;
    this.tvFileLimit = tvFileLimit;
    this.tvFileLimitReached = tvFileLimitReached;
    this.tvVaultEmpty = tvVaultEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinalVaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinalVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_final_vault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinalVaultBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id holding the first id not found, which the exception
    // below names.
    missingId: {
      id = R.id.flFileLimit;
      FrameLayout flFileLimit = ViewBindings.findChildViewById(rootView, id);
      if (flFileLimit == null) {
        break missingId;
      }

      id = R.id.flFragContainer;
      FrameLayout flFragContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragContainer == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.groupNoData;
      Group groupNoData = ViewBindings.findChildViewById(rootView, id);
      if (groupNoData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbarVault;
      Toolbar toolbarVault = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVault == null) {
        break missingId;
      }

      id = R.id.tvFileLimit;
      TextView tvFileLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvFileLimit == null) {
        break missingId;
      }

      id = R.id.tvFileLimitReached;
      TextView tvFileLimitReached = ViewBindings.findChildViewById(rootView, id);
      if (tvFileLimitReached == null) {
        break missingId;
      }

      id = R.id.tvVaultEmpty;
      TextView tvVaultEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvVaultEmpty == null) {
        break missingId;
      }

      return new ActivityFinalVaultBinding((ConstraintLayout) rootView, flFileLimit, flFragContainer, fabAdd, groupNoData, recyclerView, subtitle, swipeRefresh, toolbarVault, tvFileLimit, tvFileLimitReached, tvVaultEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
