/*
 * Binds the activity_analytics layout: a LinearLayout root holding three arrow images and three
 * included sub-layouts, each wrapped in its own binding class. inflate builds the view tree and
 * passes it to bind. bind checks the views in a fixed order, the three images first and then the
 * included layouts. The first view it cannot find ends the lookup, and the exception names that
 * view's resource.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;

public final class ActivityAnalyticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgArrowsec;

  @NonNull
  public final ImageView imgArrowthird;

  @NonNull
  public final ListItemDetailBinding includedLayout;

  @NonNull
  public final ListMostUsedAppsBinding includedLayout2;

  @NonNull
  public final ListUnsuccessfulTriesBinding includedLayout3;

  private ActivityAnalyticsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrow,
      @NonNull ImageView imgArrowsec, @NonNull ImageView imgArrowthird,
      @NonNull ListItemDetailBinding includedLayout,
      @NonNull ListMostUsedAppsBinding includedLayout2,
      @NonNull ListUnsuccessfulTriesBinding includedLayout3) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgArrowsec = imgArrowsec;
    this.imgArrowthird = imgArrowthird;
    this.includedLayout = includedLayout;
    this.includedLayout2 = includedLayout2;
    this.includedLayout3 = includedLayout3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards keeps root pointing at the layout's own
    // top view. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalyticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup leaves its ID in id and breaks to the throw after this block, so six
    // checks share one error path.
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_arrowsec;
      ImageView imgArrowsec = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowsec == null) {
        break missingId;
      }

      id = R.id.img_arrowthird;
      ImageView imgArrowthird = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowthird == null) {
        break missingId;
      }

      // An included layout is found by the ID on its include element and then wrapped by that
      // layout's own bind. The null check here covers only the included root view, not the
      // children inside it.
      id = R.id.included_layout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      ListItemDetailBinding includedLayout_ = null;
      if (includedLayout != null) {
        includedLayout_ = ListItemDetailBinding.bind(includedLayout);
      } else {
        break missingId;
      }

      id = R.id.included_layout2;
      View includedLayout2 = ViewBindings.findChildViewById(rootView, id);
      ListMostUsedAppsBinding includedLayout2_ = null;
      if (includedLayout2 != null) {
        includedLayout2_ = ListMostUsedAppsBinding.bind(includedLayout2);
      } else {
        break missingId;
      }

      id = R.id.included_layout3;
      View includedLayout3 = ViewBindings.findChildViewById(rootView, id);
      ListUnsuccessfulTriesBinding includedLayout3_ = null;
      if (includedLayout3 != null) {
        includedLayout3_ = ListUnsuccessfulTriesBinding.bind(includedLayout3);
      } else {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose top-level view has another type fails
      // here with ClassCastException.
      return new ActivityAnalyticsBinding((LinearLayout) rootView, imgArrow, imgArrowsec,
          imgArrowthird, includedLayout_, includedLayout2_, includedLayout3_);
    }
    // The error text is built only on failure. For example, if img_arrowsec is absent, its full
    // resource name appears after "Missing required view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
