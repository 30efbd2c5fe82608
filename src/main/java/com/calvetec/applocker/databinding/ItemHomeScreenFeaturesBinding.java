/*
 * Binds the item_home_screen_features layout: a ConstraintLayout root with three image views, a
 * plain TextView and an AppCompatTextView. inflate creates the tree and calls bind, which finds
 * ivLogo, ivNudge, ivProFeature, tvBadge and tvFeature in that order. It returns a binding only
 * when every one is present. Each id is taken from app.locker.fingerprint.applock.lockapps.R,
 * while the layout itself comes from com.calvetec.applocker.R.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;

/**
 * Holds no state beyond the six final view references set once in the constructor.
 */
public final class ItemHomeScreenFeaturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivNudge;

  @NonNull
  public final ImageView ivProFeature;

  @NonNull
  public final TextView tvBadge;

  /**
   * Declared as AppCompatTextView, so the tvFeature view in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatTextView tvFeature;

  private ItemHomeScreenFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull ImageView ivNudge, @NonNull ImageView ivProFeature,
      @NonNull TextView tvBadge, @NonNull AppCompatTextView tvFeature) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivNudge = ivNudge;
    this.ivProFeature = ivProFeature;
    this.tvBadge = tvBadge;
    this.tvFeature = tvFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeScreenFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached with no parent; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeScreenFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_screen_features, parent, false);
    if (attachToParent) {
      // Runs after an inflate with attach false, so the view is added only once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeScreenFeaturesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = app.locker.fingerprint.applock.lockapps.R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.ivNudge;
      ImageView ivNudge = ViewBindings.findChildViewById(rootView, id);
      if (ivNudge == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.ivProFeature;
      ImageView ivProFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivProFeature == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.tvFeature;
      AppCompatTextView tvFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      return new ItemHomeScreenFeaturesBinding((ConstraintLayout) rootView, ivLogo, ivNudge,
          ivProFeature, tvBadge, tvFeature);
    }
    // For example, if tvBadge is absent but the three image views are found, id holds the tvBadge
    // id here and the message names it. tvFeature is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
