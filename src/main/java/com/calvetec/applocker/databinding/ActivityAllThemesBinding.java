/*
 * Inflates or binds the activity_all_themes layout and keeps typed references to its
 * ConstraintLayout root, progress bar, themes RecyclerView and toolbar. Both inflate overloads
 * finish in bind. bind looks up each required child by ID and either returns a complete binding or
 * throws.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;

public final class ActivityAllThemesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvThemes;

  @NonNull
  public final Toolbar toolbar2;

  private ActivityAllThemesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvThemes, @NonNull Toolbar toolbar2) {
    this.rootView = rootView;
    this.progress = progress;
    this.rvThemes = rvThemes;
    this.toolbar2 = toolbar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which is the
    // view bind needs; parent still supplies layout params. If attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.activity_all_themes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllThemesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last ID tried, so a break out of this block reports exactly the missing
    // view. For example, if progress is found but rv_themes is not, id equals R.id.rv_themes when
    // the throw runs.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_themes;
      RecyclerView rvThemes = ViewBindings.findChildViewById(rootView, id);
      if (rvThemes == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a ConstraintLayout; a root of any other
      // type fails here with ClassCastException.
      return new ActivityAllThemesBinding((ConstraintLayout) rootView, progress, rvThemes, toolbar2
      );
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view rather than giving an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
