/*
 * Wraps the dialog_fragment_rating layout, whose root is a CardView, giving typed access to an
 * inner container, a rating bar from the materialratingbar library and five text views. inflate
 * creates the view tree and passes it to bind, and bind can also be called directly on a tree that
 * is already inflated. bind looks up each view in a fixed order, returning an instance only when
 * all seven are present and otherwise throwing with the first missing id's name.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Holds only view references; it adds no listeners and keeps no rating value of its own.
 */
public final class DialogFragmentRatingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final TextView rateLater;

  @NonNull
  public final TextView rateNow;

  /**
   * Typed as the library's MaterialRatingBar, so the layout must use that class under rating_bar.
   */
  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final TextView ratingMessageTv1;

  @NonNull
  public final TextView ratingMessageTv2;

  @NonNull
  public final TextView ratingTitleTv;

  /**
   * Private; bind calls it only after confirming that none of the seven views is null.
   */
  private DialogFragmentRatingBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout parentContainer, @NonNull TextView rateLater,
      @NonNull TextView rateNow, @NonNull MaterialRatingBar ratingBar,
      @NonNull TextView ratingMessageTv1, @NonNull TextView ratingMessageTv2,
      @NonNull TextView ratingTitleTv) {
    this.rootView = rootView;
    this.parentContainer = parentContainer;
    this.rateLater = rateLater;
    this.rateNow = rateNow;
    this.ratingBar = ratingBar;
    this.ratingMessageTv1 = ratingMessageTv1;
    this.ratingMessageTv2 = ratingMessageTv2;
    this.ratingTitleTv = ratingTitleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView root, which is distinct from parentContainer, a descendant found by
    // bind.
    return rootView;
  }

  @NonNull
  public static DialogFragmentRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the result even when attaching;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRatingBinding bind(@NonNull View rootView) {
    // Keeps the id currently being looked up so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.parentContainer;
      ConstraintLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      id = R.id.rate_later;
      TextView rateLater = ViewBindings.findChildViewById(rootView, id);
      if (rateLater == null) {
        break missingId;
      }

      id = R.id.rate_now;
      TextView rateNow = ViewBindings.findChildViewById(rootView, id);
      if (rateNow == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      // If the view under rating_bar is not a MaterialRatingBar, this assignment throws
      // ClassCastException instead of leaving the block.
      MaterialRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingMessageTv1;
      TextView ratingMessageTv1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingMessageTv1 == null) {
        break missingId;
      }

      id = R.id.ratingMessageTv2;
      TextView ratingMessageTv2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingMessageTv2 == null) {
        break missingId;
      }

      id = R.id.ratingTitleTv;
      TextView ratingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView.
      return new DialogFragmentRatingBinding((CardView) rootView, parentContainer, rateLater,
          rateNow, ratingBar, ratingMessageTv1, ratingMessageTv2, ratingTitleTv);
    }
    // Only reached after a break; getResourceName gives the readable name of the missing id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
