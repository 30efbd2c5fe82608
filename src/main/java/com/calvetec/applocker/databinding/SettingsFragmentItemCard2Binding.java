/*
 * Declares the public face of the settings_fragment_item_card_2 data-bound card: an image view, a
 * SwitchButton and two bindable values, an image drawable and a title.
 * SettingsFragmentItemCard2BindingImpl supplies the setters and pushes the values into the views.
 * The title is shown in a text view held only by that class, so no field here exposes it. Every
 * static inflate and bind overload ends in a ViewDataBinding call with this layout.
 */
package com.calvetec.applocker.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvetec.applocker.R;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class SettingsFragmentItemCard2Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  /**
   * No bindable value drives the switch; its state is left to code that uses this field.
   */
  @NonNull
  public final SwitchButton switchId;

  @Bindable
  protected Drawable mImageId;

  @Bindable
  protected String mTitle;

  /**
   * Only the views a caller may touch are passed up; the root and the title text stay private to
   * the Impl.
   */
  protected SettingsFragmentItemCard2Binding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull AppCompatImageView imageView, @NonNull SwitchButton switchId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.switchId = switchId;
  }

  public abstract void setImageId(@Nullable Drawable imageId);

  @Nullable
  public Drawable getImageId() {
    return mImageId;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static SettingsFragmentItemCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; the deprecated overload below takes the
    // caller's own component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFragmentItemCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsFragmentItemCard2Binding>inflateInternal(inflater, R.layout.settings_fragment_item_card_2, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsFragmentItemCard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFragmentItemCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsFragmentItemCard2Binding>inflateInternal(inflater, R.layout.settings_fragment_item_card_2, null, false, component);
  }

  public static SettingsFragmentItemCard2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsFragmentItemCard2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from settings_fragment_item_card_2.
    return (SettingsFragmentItemCard2Binding)bind(component, view, R.layout.settings_fragment_item_card_2);
  }
}
