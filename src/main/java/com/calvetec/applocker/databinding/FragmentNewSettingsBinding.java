/*
 * Declares the abstract data-binding holder for the fragment_new_settings layout, which exposes
 * that layout's views and nested card bindings as final fields along with a bindable isPremium
 * variable. Each inflate or bind overload that takes no component passes
 * DataBindingUtil.getDefaultComponent() to the matching overload that does. Those overloads then
 * delegate, with the layout id, to ViewDataBinding.inflateInternal or to the inherited bind.
 * Because this class is abstract, every object they return is a concrete subclass, and that
 * subclass also supplies setIsPremium.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvetec.applocker.R;

public abstract class FragmentNewSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView analyticsDescription;

  @NonNull
  public final CardView analyticsFragment;

  @NonNull
  public final AppCompatImageView analyticsIcon;

  @NonNull
  public final AppCompatTextView analyticsTextview;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final PartialTelegramCardBinding cardTelegram;

  /**
   * Most settings rows share one of two item-card binding types, Card1 or Card2, so each row's own
   * views are reached through its nested binding.
   */
  @NonNull
  public final SettingsFragmentItemCard1Binding rlChangeIcon;

  @NonNull
  public final SettingsFragmentItemCard1Binding rlChangeSecurityQuestion;

  @NonNull
  public final SettingsFragmentItemCard1Binding rlIntrude;

  @NonNull
  public final SettingsFragmentItemCard2Binding rlNewApp;

  @NonNull
  public final SettingsFragmentItemCard1Binding rlPasscode;

  @NonNull
  public final SettingsFragmentItemCard1Binding rlPattern;

  @NonNull
  public final SettingsFragmentItemCard2Binding rlRandomKeyboard;

  @NonNull
  public final SettingsFragmentItemCard1Binding rlRate;

  @NonNull
  public final SettingsFragmentItemCard1Binding rlRecovery;

  @NonNull
  public final SettingsFragmentItemCard1Binding rlScreenLockTime;

  @NonNull
  public final SettingsFragmentItemCard2Binding rlScreenOff;

  @NonNull
  public final SettingsFragmentItemCard1Binding rlShare;

  @NonNull
  public final SettingsFragmentItemCard1Binding rlThemes;

  @NonNull
  public final SettingsFragmentItemCard2Binding rlTouchId;

  @NonNull
  public final ScrollView svSetting;

  /**
   * A boxed Boolean, so null is a distinct state from false. getIsPremium returns whatever was
   * last stored here and gives null until it is assigned.
   */
  @Bindable
  protected Boolean mIsPremium;

  /**
   * The component, root and _localFieldCount go unchanged to ViewDataBinding; the remaining
   * arguments simply fill the public fields.
   */
  protected FragmentNewSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView analyticsDescription, CardView analyticsFragment,
      AppCompatImageView analyticsIcon, AppCompatTextView analyticsTextview,
      AppCompatImageView appCompatImageView, PartialTelegramCardBinding cardTelegram,
      SettingsFragmentItemCard1Binding rlChangeIcon,
      SettingsFragmentItemCard1Binding rlChangeSecurityQuestion,
      SettingsFragmentItemCard1Binding rlIntrude, SettingsFragmentItemCard2Binding rlNewApp,
      SettingsFragmentItemCard1Binding rlPasscode, SettingsFragmentItemCard1Binding rlPattern,
      SettingsFragmentItemCard2Binding rlRandomKeyboard, SettingsFragmentItemCard1Binding rlRate,
      SettingsFragmentItemCard1Binding rlRecovery, SettingsFragmentItemCard1Binding rlScreenLockTime,
      SettingsFragmentItemCard2Binding rlScreenOff, SettingsFragmentItemCard1Binding rlShare,
      SettingsFragmentItemCard1Binding rlThemes, SettingsFragmentItemCard2Binding rlTouchId,
      ScrollView svSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analyticsDescription = analyticsDescription;
    this.analyticsFragment = analyticsFragment;
    this.analyticsIcon = analyticsIcon;
    this.analyticsTextview = analyticsTextview;
    this.appCompatImageView = appCompatImageView;
    this.cardTelegram = cardTelegram;
    this.rlChangeIcon = rlChangeIcon;
    this.rlChangeSecurityQuestion = rlChangeSecurityQuestion;
    this.rlIntrude = rlIntrude;
    this.rlNewApp = rlNewApp;
    this.rlPasscode = rlPasscode;
    this.rlPattern = rlPattern;
    this.rlRandomKeyboard = rlRandomKeyboard;
    this.rlRate = rlRate;
    this.rlRecovery = rlRecovery;
    this.rlScreenLockTime = rlScreenLockTime;
    this.rlScreenOff = rlScreenOff;
    this.rlShare = rlShare;
    this.rlThemes = rlThemes;
    this.rlTouchId = rlTouchId;
    this.svSetting = svSetting;
  }

  /**
   * Left abstract, so the concrete subclass decides how the value is stored and applied to the
   * views.
   */
  public abstract void setIsPremium(@Nullable Boolean isPremium);

  @Nullable
  public Boolean getIsPremium() {
    return mIsPremium;
  }

  @NonNull
  public static FragmentNewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated entry point: it only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this call to fragment_new_settings, and the result is typed through the
    // generic parameter.
    return ViewDataBinding.<FragmentNewSettingsBinding>inflateInternal(inflater, R.layout.fragment_new_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root is returned detached, with no container layout
    // parameters.
    return ViewDataBinding.<FragmentNewSettingsBinding>inflateInternal(inflater, R.layout.fragment_new_settings, null, false, component);
  }

  public static FragmentNewSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding; the cast is valid because the layout
    // id selects this layout's binding.
    return (FragmentNewSettingsBinding)bind(component, view, R.layout.fragment_new_settings);
  }
}
