/*
 * Binds the popup-permission activity layout, whose root is a ConstraintLayout holding one
 * required button, to typed fields. Either inflate overload inflates the layout and passes the
 * root to bind. bind looks up the button and either builds the instance or throws if the button is
 * absent. getRoot then returns that same root view.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;

public final class ActivityMiuidisplayPopupPermBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton stopAnimation;

  private ActivityMiuidisplayPopupPermBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton stopAnimation) {
    this.rootView = rootView;
    this.stopAnimation = stopAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiuidisplayPopupPermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiuidisplayPopupPermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added by hand below, so a null parent works
    // only when attachToParent is false; passing true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_miuidisplay_popup_perm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiuidisplayPopupPermBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id keeps the last id tried, so when the lookup fails the break leaves it naming exactly
      // the missing view for the error message below.
      id = app.locker.fingerprint.applock.lockapps.R.id.stopAnimation;
      AppCompatButton stopAnimation = ViewBindings.findChildViewById(rootView, id);
      if (stopAnimation == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ActivityMiuidisplayPopupPermBinding((ConstraintLayout) rootView, stopAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
