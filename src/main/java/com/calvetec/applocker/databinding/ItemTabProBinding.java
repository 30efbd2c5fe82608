/*
 * Gives typed access to the single ImageView ivProTab inside the item_tab_pro layout, whose root
 * is a ConstraintLayout. inflate builds the layout, optionally attaches it to a parent, then calls
 * bind. bind finds ivProTab among the root's children or throws with the resource name, so the
 * public field is never null after construction.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;

public final class ItemTabProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProTab;

  private ItemTabProBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivProTab) {
    this.rootView = rootView;
    this.ivProTab = ivProTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so callers passing true must also
    // pass a parent.
    View root = inflater.inflate(R.layout.item_tab_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabProBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivProTab;
      ImageView ivProTab = ViewBindings.findChildViewById(rootView, id);
      if (ivProTab == null) {
        break missingId;
      }

      return new ItemTabProBinding((ConstraintLayout) rootView, ivProTab);
    }
    // Reached only when the lookup above failed, with id still set to that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
