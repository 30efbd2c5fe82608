/*
 * Binds the kid_games layout: a ConstraintLayout root with a RecyclerView, two text views and a
 * separator view. bind takes the root, resolves the four children in order, and returns a binding
 * only when all of them exist. inflate inflates and optionally attaches the layout before calling
 * bind. The clKids field and getRoot both return the root object itself, so either one can stand
 * for the whole layout.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;

public final class KidGamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clKids;

  @NonNull
  public final RecyclerView rvKidGames;

  @NonNull
  public final TextView tvKidGames;

  @NonNull
  public final TextView tvKidGamesViewAll;

  @NonNull
  public final View viewSep;

  private KidGamesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clKids,
      @NonNull RecyclerView rvKidGames, @NonNull TextView tvKidGames,
      @NonNull TextView tvKidGamesViewAll, @NonNull View viewSep) {
    this.rootView = rootView;
    this.clKids = clKids;
    this.rvKidGames = rvKidGames;
    this.tvKidGames = tvKidGames;
    this.tvKidGamesViewAll = tvKidGamesViewAll;
    this.viewSep = viewSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KidGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KidGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment to the addView call below, which runs only when attachToParent is
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.kid_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KidGamesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    ConstraintLayout clKids = (ConstraintLayout) rootView;
    // clKids is not looked up: it is the root itself, cast before the lookups, so a root of
    // another type throws ClassCastException before any id is checked.
    int id;
    missingId: {
      // Order is rv_kid_games, tv_kid_games, tv_kid_games_view_all, view_sep; the first one
      // missing is the one reported.
      id = app.locker.fingerprint.applock.lockapps.R.id.rv_kid_games;
      RecyclerView rvKidGames = ViewBindings.findChildViewById(rootView, id);
      if (rvKidGames == null) {
        break missingId;
      }

      id = R.id.tv_kid_games;
      TextView tvKidGames = ViewBindings.findChildViewById(rootView, id);
      if (tvKidGames == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.tv_kid_games_view_all;
      TextView tvKidGamesViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvKidGamesViewAll == null) {
        break missingId;
      }

      id = R.id.view_sep;
      // viewSep is typed as a plain View, so a view of any type with the view_sep id satisfies
      // this lookup.
      View viewSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSep == null) {
        break missingId;
      }

      return new KidGamesBinding((ConstraintLayout) rootView, clKids, rvKidGames, tvKidGames,
          tvKidGamesViewAll, viewSep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
