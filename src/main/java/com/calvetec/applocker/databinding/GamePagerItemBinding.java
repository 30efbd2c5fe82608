/*
 * Holds direct references to the views of the game_pager_item layout: a ConstraintLayout root with
 * an icon, a card, a title text and a count text. Both inflate methods inflate the layout and pass
 * the result to bind. bind looks up each child by id in a fixed order and fails on the first id it
 * cannot find. A returned binding therefore has every field set, and none of them changes after
 * construction.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;

public final class GamePagerItemBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final CardView pagerCardView;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final TextView tvPlayCout;

  private GamePagerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gameIcon,
      @NonNull CardView pagerCardView, @NonNull TextView tvGameTitle,
      @NonNull TextView tvPlayCout) {
    this.rootView = rootView;
    this.gameIcon = gameIcon;
    this.pagerCardView = pagerCardView;
    this.tvGameTitle = tvGameTitle;
    this.tvPlayCout = tvPlayCout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamePagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent while
    // still returning the inflated view itself. Adding it afterwards keeps the result as the item
    // root rather than the parent.
    View root = inflater.inflate(R.layout.game_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamePagerItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = app.locker.fingerprint.applock.lockapps.R.id.game_icon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.pager_cardView;
      CardView pagerCardView = ViewBindings.findChildViewById(rootView, id);
      if (pagerCardView == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.tv_game_title;
      TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.tv_play_cout;
      TextView tvPlayCout = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type ends in a
      // ClassCastException here.
      return new GamePagerItemBinding((ConstraintLayout) rootView, gameIcon, pagerCardView,
          tvGameTitle, tvPlayCout);
    }
    // Reached only after a break, so id still holds the id whose lookup came back null. For
    // example, a missing title puts the full resource name of tv_game_title in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
