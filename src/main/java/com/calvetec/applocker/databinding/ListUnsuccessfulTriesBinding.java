package com.calvetec.applocker.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for list_unsuccessful_tries, the third section of activity_analytics (its screen looks
 * up the views inside itself). bind casts the root, so the layout's root must stay a FrameLayout.
 */
public final class ListUnsuccessfulTriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ListUnsuccessfulTriesBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListUnsuccessfulTriesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ListUnsuccessfulTriesBinding((FrameLayout) rootView);
  }
}
