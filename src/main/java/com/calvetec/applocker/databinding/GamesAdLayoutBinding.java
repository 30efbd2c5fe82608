/*
 * Wraps the games_ad_layout view tree, whose ConstraintLayout root must contain a LinearLayout
 * with id game_ad. Inflation goes through bind, which either returns a binding holding both views
 * or throws, naming the missing id.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;

public final class GamesAdLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout gameAd;

  private GamesAdLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout gameAd) {
    this.rootView = rootView;
    this.gameAd = gameAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamesAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the root's layout attributes from the XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamesAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.games_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamesAdLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.game_ad;
      LinearLayout gameAd = ViewBindings.findChildViewById(rootView, id);
      if (gameAd == null) {
        break missingId;
      }

      // With only one lookup, game_ad is the only id that can reach the throw below.
      return new GamesAdLayoutBinding((ConstraintLayout) rootView, gameAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
