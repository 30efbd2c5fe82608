/*
 * Holds typed references to the views of the fragment_home layout, so callers can reach them
 * without repeated id lookups. Both inflate overloads build the layout and hand its root to bind.
 * bind finds each required child by id, wraps the included child in its own binding, and then
 * calls the private constructor. If any child is absent, bind throws an exception that names the
 * id it could not find. getRoot returns the root LinearLayout, which bind takes for granted
 * through a cast.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;
import com.google.android.gms.ads.AdView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView imgAnalytics;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgBlulogo;

  @NonNull
  public final ImageView imgWifi;

  /**
   * This is a nested binding over the included layout's subtree rather than a raw View, so that
   * layout's own children are reached through it.
   */
  @NonNull
  public final ListItemDetailBinding includedLayout;

  @NonNull
  public final FrameLayout llHomeoptions;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final RecyclerView recycleSystem;

  @NonNull
  public final RecyclerView recycleUser;

  @NonNull
  public final RelativeLayout rlAnalytics;

  @NonNull
  public final RelativeLayout rlBlutooth;

  @NonNull
  public final RecyclerView rlTopoptionslist;

  @NonNull
  public final TextView txtAnalyticstitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this constructor, and bind does so only after every lookup has succeeded, so
   * each field is non-null once an instance exists.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull ImageView imgAnalytics, @NonNull ImageView imgArrow, @NonNull ImageView imgBlulogo,
      @NonNull ImageView imgWifi, @NonNull ListItemDetailBinding includedLayout,
      @NonNull FrameLayout llHomeoptions, @NonNull NestedScrollView nested,
      @NonNull RecyclerView recycleSystem, @NonNull RecyclerView recycleUser,
      @NonNull RelativeLayout rlAnalytics, @NonNull RelativeLayout rlBlutooth,
      @NonNull RecyclerView rlTopoptionslist, @NonNull TextView txtAnalyticstitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.imgAnalytics = imgAnalytics;
    this.imgArrow = imgArrow;
    this.imgBlulogo = imgBlulogo;
    this.imgWifi = imgWifi;
    this.includedLayout = includedLayout;
    this.llHomeoptions = llHomeoptions;
    this.nested = nested;
    this.recycleSystem = recycleSystem;
    this.recycleUser = recycleUser;
    this.rlAnalytics = rlAnalytics;
    this.rlBlutooth = rlBlutooth;
    this.rlTopoptionslist = rlTopoptionslist;
    this.txtAnalyticstitle = txtAnalyticstitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the view passed to bind, cast to LinearLayout there; a layout whose root is some
    // other type fails with ClassCastException inside bind.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the view handed to bind is the layout root and
    // not the parent. Passing the parent still lets the root's layout parameters be built for that
    // container. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id it tried.
    // For example, if adView and img_analytics are found but img_arrow is not, the break leaves id
    // equal to R.id.img_arrow, and the message names that view.
    missingId: {
      id = R.id.adView;
      // findChildViewById searches the descendants of rootView for a view with this id.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.img_analytics;
      ImageView imgAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (imgAnalytics == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_blulogo;
      ImageView imgBlulogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBlulogo == null) {
        break missingId;
      }

      id = R.id.img_wifi;
      ImageView imgWifi = ViewBindings.findChildViewById(rootView, id);
      if (imgWifi == null) {
        break missingId;
      }

      id = R.id.included_layout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The included view is found first and then bound, so the home binding keeps its typed
      // children rather than the bare container.
      ListItemDetailBinding binding_includedLayout = ListItemDetailBinding.bind(includedLayout);

      id = R.id.ll_homeoptions;
      FrameLayout llHomeoptions = ViewBindings.findChildViewById(rootView, id);
      if (llHomeoptions == null) {
        break missingId;
      }

      id = R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.recycle_system;
      RecyclerView recycleSystem = ViewBindings.findChildViewById(rootView, id);
      if (recycleSystem == null) {
        break missingId;
      }

      id = R.id.recycle_user;
      RecyclerView recycleUser = ViewBindings.findChildViewById(rootView, id);
      if (recycleUser == null) {
        break missingId;
      }

      id = R.id.rl_analytics;
      RelativeLayout rlAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (rlAnalytics == null) {
        break missingId;
      }

      id = R.id.rl_blutooth;
      RelativeLayout rlBlutooth = ViewBindings.findChildViewById(rootView, id);
      if (rlBlutooth == null) {
        break missingId;
      }

      id = R.id.rl_topoptionslist;
      RecyclerView rlTopoptionslist = ViewBindings.findChildViewById(rootView, id);
      if (rlTopoptionslist == null) {
        break missingId;
      }

      id = R.id.txt_analyticstitle;
      TextView txtAnalyticstitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAnalyticstitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed.
      return new FragmentHomeBinding((LinearLayout) rootView, adView, imgAnalytics, imgArrow,
          imgBlulogo, imgWifi, binding_includedLayout, llHomeoptions, nested, recycleSystem,
          recycleUser, rlAnalytics, rlBlutooth, rlTopoptionslist, txtAnalyticstitle, txtTitle);
    }
    // getResourceName turns the numeric id into its "package:id/entry" form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
