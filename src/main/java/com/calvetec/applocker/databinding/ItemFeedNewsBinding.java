/*
 * Binds the item_feed_news layout: a ConstraintLayout root with a card, a circular source logo
 * from the CircleImageView library, a thumbnail, and text views for source, timestamp and title.
 * inflate produces the view tree and hands it to bind. bind resolves the six children by id in
 * declaration order and builds the binding only when all are present. A failed lookup ends in a
 * NullPointerException carrying the resource name of that id.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFeedNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CircleImageView ivSourceLogo;

  @NonNull
  public final ImageView ivThumbNail;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvTitle;

  private ItemFeedNewsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull CircleImageView ivSourceLogo, @NonNull ImageView ivThumbNail,
      @NonNull TextView tvSource, @NonNull TextView tvTimestamp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivSourceLogo = ivSourceLogo;
    this.ivThumbNail = ivThumbNail;
    this.tvSource = tvSource;
    this.tvTimestamp = tvTimestamp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedNewsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivSourceLogo;
      // findChildViewById takes its return type from the variable, so the view with this id must
      // be a CircleImageView. A plain ImageView there fails with a ClassCastException rather than
      // the missing-id message.
      CircleImageView ivSourceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSourceLogo == null) {
        break missingId;
      }

      // ivThumbNail's id is read from a different R class than its neighbours. The lookup succeeds
      // only if that integer matches the id in the inflated layout.
      id = app.locker.fingerprint.applock.lockapps.R.id.ivThumbNail;
      ImageView ivThumbNail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbNail == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments run cardView, ivSourceLogo, ivThumbNail, tvSource, tvTimestamp, tvTitle,
      // matching the constructor's parameters one for one. Swapping two of the TextViews would
      // still compile but silently bind the wrong view.
      return new ItemFeedNewsBinding((ConstraintLayout) rootView, cardView, ivSourceLogo,
          ivThumbNail, tvSource, tvTimestamp, tvTitle);
    }
    // With six checks, the reported id is the earliest missing one in that order; for example, a
    // layout lacking both tvSource and tvTitle reports tvSource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
