/*
 * Binds the item_game_category layout, whose root is a LinearLayout holding an AppCompatImageView
 * and a TextView. bind looks up the two children by id and exposes the root twice, once through
 * getRoot and once as llFeedCategory. Only the icon and name ids can cause the missing-view
 * exception.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;

public final class ItemGameCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final TextView appName;

  /**
   * The same object as rootView, so changes made through either reference affect the one view.
   */
  @NonNull
  public final LinearLayout llFeedCategory;

  private ItemGameCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView appIcon, @NonNull TextView appName,
      @NonNull LinearLayout llFeedCategory) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.llFeedCategory = llFeedCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCategoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.app_icon;
      // The declared type AppCompatImageView must match the view found, or the assignment throws a
      // ClassCastException.
      AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      // Taken straight from the root rather than looked up, so no id check applies to it. The cast
      // fails if the layout root is not a LinearLayout.
      LinearLayout llFeedCategory = (LinearLayout) rootView;

      return new ItemGameCategoryBinding((LinearLayout) rootView, appIcon, appName,
          llFeedCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
