/*
 * Binds the item_intruder layout: a LinearLayout root with an icon, a circular image, a time text
 * and a title text. Callers get a binding from inflate or bind. bind finds the four children by id
 * in order, constructs the binding when all are found, and otherwise throws naming the first
 * missing id. The returned object only holds references, so setting images or text is left to its
 * users.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemIntruderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * CircleImageView comes from the de.hdodenhof library; the lookup casts to it, so the layout
   * must use that class for img_intrudeimage.
   */
  @NonNull
  public final CircleImageView imgIntrudeimage;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitleintrude;

  private ItemIntruderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull CircleImageView imgIntrudeimage, @NonNull TextView txtTime,
      @NonNull TextView txtTitleintrude) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgIntrudeimage = imgIntrudeimage;
    this.txtTime = txtTime;
    this.txtTitleintrude = txtTitleintrude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntruderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when given, the parent is still used to
   * build layout params for the inflated root.
   */
  @NonNull
  public static ItemIntruderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_intruder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntruderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_intrudeimage;
      CircleImageView imgIntrudeimage = ViewBindings.findChildViewById(rootView, id);
      if (imgIntrudeimage == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_titleintrude;
      TextView txtTitleintrude = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleintrude == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, matching getRoot's return type; a layout with
      // another root type fails this cast.
      return new ItemIntruderBinding((LinearLayout) rootView, imgIcon, imgIntrudeimage, txtTime,
          txtTitleintrude);
    }
    // The message is the fixed prefix followed by the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
