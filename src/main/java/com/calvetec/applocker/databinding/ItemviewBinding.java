/*
 * Binds the itemview layout, a LinearLayout that holds three images and one text view. Callers
 * either inflate the layout through one of the two inflate overloads or pass an existing root to
 * bind. In both paths bind performs the lookups and the private constructor stores the results, so
 * the four final public fields are set once.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;

public final class ItemviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgApk;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final TextView txtPhoto;

  private ItemviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imgApk, @NonNull ImageView imgPhoto, @NonNull TextView txtPhoto) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgApk = imgApk;
    this.imgPhoto = imgPhoto;
    this.txtPhoto = txtPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params during inflation; attaching is left to the
    // addView below, so it happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each failed lookup breaks out with id still set; for example, a missing img_photo leaves
      // id at R.id.img_photo for the message below.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_apk;
      ImageView imgApk = ViewBindings.findChildViewById(rootView, id);
      if (imgApk == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.txt_photo;
      TextView txtPhoto = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoto == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a LinearLayout; otherwise
      // ClassCastException is thrown before any binding exists.
      return new ItemviewBinding((LinearLayout) rootView, imageView, imgApk, imgPhoto, txtPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
