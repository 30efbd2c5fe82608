/*
 * Binds the layout_empty_app_list layout, whose root is a NestedScrollView holding a button, a
 * Lottie animation view, an image and a text view. inflate creates the view tree and calls bind,
 * which looks up those four children in a fixed order and builds the binding only if every one is
 * present. The constructor is private and all fields are final, so an instance carries the scroll
 * root and four non-null child references.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calvetec.applocker.R;

public final class LayoutEmptyAppListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnLockApp;

  @NonNull
  public final LottieAnimationView ivEmptyList;

  @NonNull
  public final AppCompatImageView ivUnLockedEmptyList;

  @NonNull
  public final AppCompatTextView tvMessage;

  private LayoutEmptyAppListBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnLockApp, @NonNull LottieAnimationView ivEmptyList,
      @NonNull AppCompatImageView ivUnLockedEmptyList, @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.btnLockApp = btnLockApp;
    this.ivEmptyList = ivEmptyList;
    this.ivUnLockedEmptyList = ivUnLockedEmptyList;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params here; the root joins the parent only
    // through addView, when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_empty_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyAppListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_lock_app;
      AppCompatButton btnLockApp = ViewBindings.findChildViewById(rootView, id);
      if (btnLockApp == null) {
        break missingId;
      }

      id = R.id.ivEmptyList;
      // The result is assigned as a LottieAnimationView, so a view of another class under
      // ivEmptyList fails with ClassCastException at this assignment.
      LottieAnimationView ivEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyList == null) {
        break missingId;
      }

      id = R.id.ivUnLockedEmptyList;
      AppCompatImageView ivUnLockedEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (ivUnLockedEmptyList == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The NestedScrollView cast holds only for this layout's root; binding another root throws
      // ClassCastException.
      return new LayoutEmptyAppListBinding((NestedScrollView) rootView, btnLockApp, ivEmptyList,
          ivUnLockedEmptyList, tvMessage);
    }
    // id still holds the failed lookup, for example R.id.tvMessage when only the text view is
    // absent, and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
