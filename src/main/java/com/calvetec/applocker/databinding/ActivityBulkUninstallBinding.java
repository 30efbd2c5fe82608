package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;

/**
 * Binds activity_bulk_uninstall; toolbar is the included layout_toolbar_uninstall.
 */
public final class ActivityBulkUninstallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final Button btnUninstall;

  @NonNull
  public final Chip chip1;

  @NonNull
  public final Chip chip2;

  @NonNull
  public final Chip chip3;

  @NonNull
  public final Chip chip4;

  @NonNull
  public final Chip chip5;

  @NonNull
  public final Chip chip6;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final LayoutToolbarUninstallBinding toolbar;

  @NonNull
  public final TextView tvUsedStorage;

  @NonNull
  public final View viewApps;

  @NonNull
  public final View viewFiles;

  @NonNull
  public final View viewFree;

  @NonNull
  public final View viewPhotos;

  @NonNull
  public final View viewSongs;

  private ActivityBulkUninstallBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSelectAll, @NonNull Button btnUninstall, @NonNull Chip chip1, @NonNull Chip chip2, @NonNull Chip chip3, @NonNull Chip chip4, @NonNull Chip chip5, @NonNull Chip chip6, @NonNull EditText etSearch, @NonNull RecyclerView rvApps, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull LayoutToolbarUninstallBinding toolbar, @NonNull TextView tvUsedStorage, @NonNull View viewApps, @NonNull View viewFiles, @NonNull View viewFree, @NonNull View viewPhotos, @NonNull View viewSongs) {
    this.rootView = rootView;
    this.btnSelectAll = btnSelectAll;
    this.btnUninstall = btnUninstall;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chip5 = chip5;
    this.chip6 = chip6;
    this.etSearch = etSearch;
    this.rvApps = rvApps;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.tvUsedStorage = tvUsedStorage;
    this.viewApps = viewApps;
    this.viewFiles = viewFiles;
    this.viewFree = viewFree;
    this.viewPhotos = viewPhotos;
    this.viewSongs = viewSongs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulkUninstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulkUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bulk_uninstall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulkUninstallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSelectAll;
      TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btnUninstall;
      Button btnUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btnUninstall == null) {
        break missingId;
      }

      id = R.id.chip1;
      Chip chip1 = ViewBindings.findChildViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = R.id.chip2;
      Chip chip2 = ViewBindings.findChildViewById(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = R.id.chip3;
      Chip chip3 = ViewBindings.findChildViewById(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = R.id.chip4;
      Chip chip4 = ViewBindings.findChildViewById(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = R.id.chip5;
      Chip chip5 = ViewBindings.findChildViewById(rootView, id);
      if (chip5 == null) {
        break missingId;
      }

      id = R.id.chip6;
      Chip chip6 = ViewBindings.findChildViewById(rootView, id);
      if (chip6 == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rvApps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarUninstallBinding binding_toolbar = LayoutToolbarUninstallBinding.bind(toolbar);

      id = R.id.tvUsedStorage;
      TextView tvUsedStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedStorage == null) {
        break missingId;
      }

      id = R.id.viewApps;
      View viewApps = ViewBindings.findChildViewById(rootView, id);
      if (viewApps == null) {
        break missingId;
      }

      id = R.id.viewFiles;
      View viewFiles = ViewBindings.findChildViewById(rootView, id);
      if (viewFiles == null) {
        break missingId;
      }

      id = R.id.viewFree;
      View viewFree = ViewBindings.findChildViewById(rootView, id);
      if (viewFree == null) {
        break missingId;
      }

      id = R.id.viewPhotos;
      View viewPhotos = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotos == null) {
        break missingId;
      }

      id = R.id.viewSongs;
      View viewSongs = ViewBindings.findChildViewById(rootView, id);
      if (viewSongs == null) {
        break missingId;
      }

      return new ActivityBulkUninstallBinding((ConstraintLayout) rootView, btnSelectAll, btnUninstall, chip1, chip2, chip3, chip4, chip5, chip6, etSearch, rvApps, shimmerLayout, binding_toolbar, tvUsedStorage, viewApps, viewFiles, viewFree, viewPhotos, viewSongs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
