/*
 * Gives typed access to the views of the small native-ad layout. It has the same nine public
 * fields and the same lookup order as the large-ad binding but inflates ad_item_small instead.
 * inflate builds the view tree and calls bind. bind finds each required child in turn and fails
 * fast on the first missing one with a NullPointerException that names its resource; otherwise it
 * passes them all to the private constructor. getRoot and adView both return the one NativeAdView
 * root.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdItemSmallBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAttribution;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is always the same
   * object getRoot returns.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button callToAction;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView playAttributions;

  @NonNull
  public final TextView price;

  @NonNull
  public final RatingBar stars;

  private AdItemSmallBinding(@NonNull NativeAdView rootView, @NonNull TextView adAttribution,
      @NonNull NativeAdView adView, @NonNull TextView body, @NonNull Button callToAction,
      @NonNull TextView headline, @NonNull ImageView icon, @NonNull ImageView playAttributions,
      @NonNull TextView price, @NonNull RatingBar stars) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.adView = adView;
    this.body = body;
    this.callToAction = callToAction;
    this.headline = headline;
    this.icon = icon;
    this.playAttributions = playAttributions;
    this.price = price;
    this.stars = stars;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Since the inflater is told not to attach, attachment happens only through addView below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ad_item_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdItemSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this block to the error code below. Because id is reassigned
    // before each lookup, it still holds the failing id at that point, so a layout lacking
    // call_to_action reports that name and not an earlier one.
    missingId: {
      id = R.id.ad_attribution;
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here rather than the missing-view
      // error.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.call_to_action;
      Button callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.playAttributions;
      ImageView playAttributions = ViewBindings.findChildViewById(rootView, id);
      if (playAttributions == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.stars;
      RatingBar stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views, so every field the constructor stores
      // is non-null as annotated.
      return new AdItemSmallBinding((NativeAdView) rootView, adAttribution, adView, body,
          callToAction, headline, icon, playAttributions, price, stars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
