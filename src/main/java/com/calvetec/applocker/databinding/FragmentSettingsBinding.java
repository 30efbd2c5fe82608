/*
 * Wraps an inflated settings layout so callers reach its rows, switches, labels and an included
 * card through typed final fields instead of repeated id lookups. A caller either inflates the
 * layout through one of the two inflate overloads or passes an existing root view to bind. Both
 * paths end in bind, which looks up every required view in a fixed order and stops at the first
 * one that is absent. The private constructor runs only when every lookup succeeds, so a built
 * instance never holds a null field. The included card is exposed as its own nested binding, built
 * by that binding's bind on the subview that was found.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned by getRoot. bind casts the supplied root
   * to LinearLayout, so a layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding, not a View. bind builds it from the subview found under
   * R.id.cardTelegram.
   */
  @NonNull
  public final PartialTelegramCardBinding cardTelegram;

  @NonNull
  public final ImageView ivNudge;

  @NonNull
  public final RelativeLayout rlChangeicon;

  @NonNull
  public final RelativeLayout rlFaceid;

  /**
   * Typed as ConstraintLayout while the other rl fields are RelativeLayout. The view under
   * R.id.rl_intrude must be a ConstraintLayout, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rlIntrude;

  @NonNull
  public final RelativeLayout rlMagiclock;

  @NonNull
  public final RelativeLayout rlNewApp;

  @NonNull
  public final RelativeLayout rlPasscode;

  @NonNull
  public final RelativeLayout rlPattern;

  @NonNull
  public final RelativeLayout rlRandomKeyboard;

  @NonNull
  public final RelativeLayout rlRate;

  @NonNull
  public final RelativeLayout rlRecovery;

  @NonNull
  public final RelativeLayout rlScreenOff;

  @NonNull
  public final RelativeLayout rlScreenlocktime;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlThemes;

  @NonNull
  public final RelativeLayout rlTouchid;

  @NonNull
  public final SwitchMaterial switchFaceid;

  @NonNull
  public final SwitchMaterial switchNewAppPopup;

  @NonNull
  public final SwitchMaterial switchRandomKeyboard;

  @NonNull
  public final SwitchMaterial switchScreenOff;

  @NonNull
  public final SwitchMaterial switchTouchid;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvIntrude;

  @NonNull
  public final TextView txtType;

  /**
   * Private so that instances come only from bind, which has already rejected every null. The
   * constructor stores the references without checking them again.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull PartialTelegramCardBinding cardTelegram, @NonNull ImageView ivNudge,
      @NonNull RelativeLayout rlChangeicon, @NonNull RelativeLayout rlFaceid,
      @NonNull ConstraintLayout rlIntrude, @NonNull RelativeLayout rlMagiclock,
      @NonNull RelativeLayout rlNewApp, @NonNull RelativeLayout rlPasscode,
      @NonNull RelativeLayout rlPattern, @NonNull RelativeLayout rlRandomKeyboard,
      @NonNull RelativeLayout rlRate, @NonNull RelativeLayout rlRecovery,
      @NonNull RelativeLayout rlScreenOff, @NonNull RelativeLayout rlScreenlocktime,
      @NonNull RelativeLayout rlShare, @NonNull RelativeLayout rlThemes,
      @NonNull RelativeLayout rlTouchid, @NonNull SwitchMaterial switchFaceid,
      @NonNull SwitchMaterial switchNewAppPopup, @NonNull SwitchMaterial switchRandomKeyboard,
      @NonNull SwitchMaterial switchScreenOff, @NonNull SwitchMaterial switchTouchid,
      @NonNull TextView tvBadge, @NonNull TextView tvIntrude, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.cardTelegram = cardTelegram;
    this.ivNudge = ivNudge;
    this.rlChangeicon = rlChangeicon;
    this.rlFaceid = rlFaceid;
    this.rlIntrude = rlIntrude;
    this.rlMagiclock = rlMagiclock;
    this.rlNewApp = rlNewApp;
    this.rlPasscode = rlPasscode;
    this.rlPattern = rlPattern;
    this.rlRandomKeyboard = rlRandomKeyboard;
    this.rlRate = rlRate;
    this.rlRecovery = rlRecovery;
    this.rlScreenOff = rlScreenOff;
    this.rlScreenlocktime = rlScreenlocktime;
    this.rlShare = rlShare;
    this.rlThemes = rlThemes;
    this.rlTouchid = rlTouchid;
    this.switchFaceid = switchFaceid;
    this.switchNewAppPopup = switchNewAppPopup;
    this.switchRandomKeyboard = switchRandomKeyboard;
    this.switchScreenOff = switchScreenOff;
    this.switchTouchid = switchTouchid;
    this.tvBadge = tvBadge;
    this.tvIntrude = tvIntrude;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so parent only supplies
    // layout params. LayoutInflater returns the parent rather than the layout root when it
    // attaches, so attaching through addView below keeps the layout root as bind's argument.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. After a break out of the labelled block it still names
    // the view that was absent, and the code after the block reports that id.
    int id;
    missingId: {
      // Each lookup searches the views below rootView, and the first absent id ends the search, so
      // later ids are never checked. The card is wrapped as soon as it is found, so any exception
      // from its nested bind propagates before the remaining lookups run.
      id = R.id.cardTelegram;
      View cardTelegram = ViewBindings.findChildViewById(rootView, id);
      if (cardTelegram == null) {
        break missingId;
      }
      PartialTelegramCardBinding binding_cardTelegram = PartialTelegramCardBinding.bind(cardTelegram);

      // This id comes from a different R class than most lookups here. Its value must match the id
      // in the inflated layout, or the lookup returns null and bind throws.
      id = app.locker.fingerprint.applock.lockapps.R.id.ivNudge;
      ImageView ivNudge = ViewBindings.findChildViewById(rootView, id);
      if (ivNudge == null) {
        break missingId;
      }

      id = R.id.rl_changeicon;
      RelativeLayout rlChangeicon = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeicon == null) {
        break missingId;
      }

      id = R.id.rl_faceid;
      RelativeLayout rlFaceid = ViewBindings.findChildViewById(rootView, id);
      if (rlFaceid == null) {
        break missingId;
      }

      id = R.id.rl_intrude;
      ConstraintLayout rlIntrude = ViewBindings.findChildViewById(rootView, id);
      if (rlIntrude == null) {
        break missingId;
      }

      id = R.id.rl_magiclock;
      RelativeLayout rlMagiclock = ViewBindings.findChildViewById(rootView, id);
      if (rlMagiclock == null) {
        break missingId;
      }

      id = R.id.rl_new_app;
      RelativeLayout rlNewApp = ViewBindings.findChildViewById(rootView, id);
      if (rlNewApp == null) {
        break missingId;
      }

      id = R.id.rl_passcode;
      RelativeLayout rlPasscode = ViewBindings.findChildViewById(rootView, id);
      if (rlPasscode == null) {
        break missingId;
      }

      id = R.id.rl_pattern;
      RelativeLayout rlPattern = ViewBindings.findChildViewById(rootView, id);
      if (rlPattern == null) {
        break missingId;
      }

      id = R.id.rl_random_keyboard;
      RelativeLayout rlRandomKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rlRandomKeyboard == null) {
        break missingId;
      }

      id = R.id.rl_rate;
      RelativeLayout rlRate = ViewBindings.findChildViewById(rootView, id);
      if (rlRate == null) {
        break missingId;
      }

      id = R.id.rl_recovery;
      RelativeLayout rlRecovery = ViewBindings.findChildViewById(rootView, id);
      if (rlRecovery == null) {
        break missingId;
      }

      id = R.id.rl_screen_off;
      RelativeLayout rlScreenOff = ViewBindings.findChildViewById(rootView, id);
      if (rlScreenOff == null) {
        break missingId;
      }

      id = R.id.rl_screenlocktime;
      RelativeLayout rlScreenlocktime = ViewBindings.findChildViewById(rootView, id);
      if (rlScreenlocktime == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rl_themes;
      RelativeLayout rlThemes = ViewBindings.findChildViewById(rootView, id);
      if (rlThemes == null) {
        break missingId;
      }

      id = R.id.rl_touchid;
      RelativeLayout rlTouchid = ViewBindings.findChildViewById(rootView, id);
      if (rlTouchid == null) {
        break missingId;
      }

      id = R.id.switch_faceid;
      SwitchMaterial switchFaceid = ViewBindings.findChildViewById(rootView, id);
      if (switchFaceid == null) {
        break missingId;
      }

      id = R.id.switch_new_app_popup;
      SwitchMaterial switchNewAppPopup = ViewBindings.findChildViewById(rootView, id);
      if (switchNewAppPopup == null) {
        break missingId;
      }

      id = R.id.switch_random_keyboard;
      SwitchMaterial switchRandomKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (switchRandomKeyboard == null) {
        break missingId;
      }

      id = R.id.switch_screen_off;
      SwitchMaterial switchScreenOff = ViewBindings.findChildViewById(rootView, id);
      if (switchScreenOff == null) {
        break missingId;
      }

      id = R.id.switch_touchid;
      SwitchMaterial switchTouchid = ViewBindings.findChildViewById(rootView, id);
      if (switchTouchid == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvIntrude;
      TextView tvIntrude = ViewBindings.findChildViewById(rootView, id);
      if (tvIntrude == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // Reached only when all 25 child lookups have succeeded. The cast requires the layout root
      // to be a LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, binding_cardTelegram, ivNudge,
          rlChangeicon, rlFaceid, rlIntrude, rlMagiclock, rlNewApp, rlPasscode, rlPattern,
          rlRandomKeyboard, rlRate, rlRecovery, rlScreenOff, rlScreenlocktime, rlShare, rlThemes,
          rlTouchid, switchFaceid, switchNewAppPopup, switchRandomKeyboard, switchScreenOff,
          switchTouchid, tvBadge, tvIntrude, txtType);
    }
    // Example: if rl_faceid is absent, the break leaves id at R.id.rl_faceid, and getResourceName
    // gives its package:type/entry name, so the message ends in id/rl_faceid. An id that has no
    // resource name makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or an
    // exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
