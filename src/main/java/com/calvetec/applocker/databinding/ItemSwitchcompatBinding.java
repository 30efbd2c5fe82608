/*
 * Binds the item_switchcompat layout, whose RelativeLayout root must contain a SwitchCompat with
 * the id switch_intrude. Both inflate overloads create the view tree and pass it through bind, so
 * a binding exists only when that switch was found. getRoot returns the RelativeLayout, which the
 * caller can add to a parent or reuse.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;

public final class ItemSwitchcompatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat switchIntrude;

  private ItemSwitchcompatBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat switchIntrude) {
    this.rootView = rootView;
    this.switchIntrude = switchIntrude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchcompatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchcompatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that attaching happens at most once, through the addView call
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_switchcompat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchcompatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.switch_intrude;
      SwitchCompat switchIntrude = ViewBindings.findChildViewById(rootView, id);
      if (switchIntrude == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a RelativeLayout
      // throws ClassCastException.
      return new ItemSwitchcompatBinding((RelativeLayout) rootView, switchIntrude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
