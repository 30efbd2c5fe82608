/*
 * Declares the public face of the settings_fragment_item_card_1 data-bound card: five view fields
 * plus three bindable values, which are an image drawable, a premium flag and a title. The setters
 * are abstract and come from SettingsFragmentItemCard1BindingImpl, which records each change and
 * redraws the affected views; the getters return the last value set. Every static inflate and bind
 * method ends in a ViewDataBinding call with this layout, using the default binding component
 * unless one is passed.
 */
package com.calvetec.applocker.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvetec.applocker.R;

public abstract class SettingsFragmentItemCard1Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView ivNudge;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final TextView tvBadge;

  /**
   * Bindable values stay null until a setter or setVariable assigns them.
   */
  @Bindable
  protected Drawable mImageId;

  @Bindable
  protected Boolean mIsPremium;

  @Bindable
  protected String mTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 0.
   */
  protected SettingsFragmentItemCard1Binding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ConstraintLayout clCard, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatImageView ivNudge, @NonNull AppCompatTextView textView,
      @NonNull TextView tvBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCard = clCard;
    this.imageView = imageView;
    this.ivNudge = ivNudge;
    this.textView = textView;
    this.tvBadge = tvBadge;
  }

  public abstract void setImageId(@Nullable Drawable imageId);

  @Nullable
  public Drawable getImageId() {
    return mImageId;
  }

  /**
   * A null flag is treated as false when the card is bound, so the premium marker is hidden.
   */
  public abstract void setIsPremium(@Nullable Boolean isPremium);

  @Nullable
  public Boolean getIsPremium() {
    return mIsPremium;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static SettingsFragmentItemCard1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload, so both paths share one
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFragmentItemCard1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsFragmentItemCard1Binding>inflateInternal(inflater, R.layout.settings_fragment_item_card_1, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsFragmentItemCard1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFragmentItemCard1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsFragmentItemCard1Binding>inflateInternal(inflater, R.layout.settings_fragment_item_card_1, null, false, component);
  }

  /**
   * Binds a view that already exists. The cast assumes the view was inflated from
   * settings_fragment_item_card_1.
   */
  public static SettingsFragmentItemCard1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsFragmentItemCard1Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (SettingsFragmentItemCard1Binding)bind(component, view, R.layout.settings_fragment_item_card_1);
  }
}
