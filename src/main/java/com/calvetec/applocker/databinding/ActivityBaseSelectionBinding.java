/*
 * Binds the activity_base_selection layout, which exposes no child views, so the binding holds
 * only its ConstraintLayout root.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvetec.applocker.R;

public final class ActivityBaseSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityBaseSelectionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseSelectionBinding bind(@NonNull View rootView) {
    // With no children to look up, there is no missingId block. The only check is that a root was
    // passed; a null root throws NullPointerException with the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new ActivityBaseSelectionBinding((ConstraintLayout) rootView);
  }
}
