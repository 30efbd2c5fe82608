/*
 * Binds the passcode layout, which holds four EditText boxes, ten digit TextViews and a
 * LockPatternView. Each inflate overload inflates the layout and hands the root to bind. bind
 * looks up all twenty-six child views by id in a fixed order and stops at the first one absent.
 * Only if every view is present does it call the private constructor. The result exposes each
 * child as a public final field and the LinearLayout root through getRoot, so callers never repeat
 * findViewById.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;
import com.calvetec.applocker.widget.LockPatternView;

public final class LayoutPasscodeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cursor is typed as plain View, so any view class at that id is accepted. Every other field
   * must match its declared type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final View cursor;

  /**
   * The four EditText fields are ordered Four, One, Three, Two here, in the constructor parameters
   * and in the final constructor call in bind. Adding or moving a box means keeping all three
   * lists aligned.
   */
  @NonNull
  public final EditText editFour;

  @NonNull
  public final EditText editOne;

  @NonNull
  public final EditText editThree;

  @NonNull
  public final EditText editTwo;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final LinearLayout layoutPsd;

  @NonNull
  public final LinearLayout llPasscodeTxt;

  @NonNull
  public final LockPatternView lockPatternView;

  @NonNull
  public final TextView number0;

  @NonNull
  public final TextView number1;

  @NonNull
  public final TextView number2;

  @NonNull
  public final TextView number3;

  @NonNull
  public final TextView number4;

  @NonNull
  public final TextView number5;

  @NonNull
  public final TextView number6;

  @NonNull
  public final TextView number7;

  @NonNull
  public final TextView number8;

  @NonNull
  public final TextView number9;

  @NonNull
  public final ImageView numberB;

  @NonNull
  public final ImageView numberOK;

  @NonNull
  public final RelativeLayout rlPasscode;

  @NonNull
  public final RelativeLayout rlPattern;

  @NonNull
  public final TextView tvInputTip;

  @NonNull
  public final TextView txtSwitchtopattern;

  /**
   * The constructor is private, so bind is the only way in, and it passes arguments by position.
   * Many parameters share a type, so a swapped argument would still compile but wire the wrong
   * view to a field.
   */
  private LayoutPasscodeViewBinding(@NonNull LinearLayout rootView, @NonNull View cursor,
      @NonNull EditText editFour, @NonNull EditText editOne, @NonNull EditText editThree,
      @NonNull EditText editTwo, @NonNull ImageView ivLock, @NonNull ImageView ivOk,
      @NonNull LinearLayout layoutPsd, @NonNull LinearLayout llPasscodeTxt,
      @NonNull LockPatternView lockPatternView, @NonNull TextView number0,
      @NonNull TextView number1, @NonNull TextView number2, @NonNull TextView number3,
      @NonNull TextView number4, @NonNull TextView number5, @NonNull TextView number6,
      @NonNull TextView number7, @NonNull TextView number8, @NonNull TextView number9,
      @NonNull ImageView numberB, @NonNull ImageView numberOK, @NonNull RelativeLayout rlPasscode,
      @NonNull RelativeLayout rlPattern, @NonNull TextView tvInputTip,
      @NonNull TextView txtSwitchtopattern) {
    this.rootView = rootView;
    this.cursor = cursor;
    this.editFour = editFour;
    this.editOne = editOne;
    this.editThree = editThree;
    this.editTwo = editTwo;
    this.ivLock = ivLock;
    this.ivOk = ivOk;
    this.layoutPsd = layoutPsd;
    this.llPasscodeTxt = llPasscodeTxt;
    this.lockPatternView = lockPatternView;
    this.number0 = number0;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.number5 = number5;
    this.number6 = number6;
    this.number7 = number7;
    this.number8 = number8;
    this.number9 = number9;
    this.numberB = numberB;
    this.numberOK = numberOK;
    this.rlPasscode = rlPasscode;
    this.rlPattern = rlPattern;
    this.tvInputTip = tvInputTip;
    this.txtSwitchtopattern = txtSwitchtopattern;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPasscodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPasscodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the root is attached afterwards by addView
    // when requested. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.layout_passcode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPasscodeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so on a break id still holds the one that failed.
    // The order below is therefore also the order in which missing views are reported when several
    // are absent.
    missingId: {
      id = R.id.cursor;
      View cursor = ViewBindings.findChildViewById(rootView, id);
      if (cursor == null) {
        break missingId;
      }

      // This id, like several below, comes from a second generated R class written out by its full
      // package name rather than the imported R. Changing a view's id means editing the constant
      // on that view's own line.
      id = app.locker.fingerprint.applock.lockapps.R.id.editFour;
      EditText editFour = ViewBindings.findChildViewById(rootView, id);
      if (editFour == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.editOne;
      EditText editOne = ViewBindings.findChildViewById(rootView, id);
      if (editOne == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.editThree;
      EditText editThree = ViewBindings.findChildViewById(rootView, id);
      if (editThree == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.editTwo;
      EditText editTwo = ViewBindings.findChildViewById(rootView, id);
      if (editTwo == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.layout_psd;
      LinearLayout layoutPsd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPsd == null) {
        break missingId;
      }

      id = R.id.ll_passcode_txt;
      LinearLayout llPasscodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (llPasscodeTxt == null) {
        break missingId;
      }

      // The pattern view is looked up between the passcode-text layout and the digits, and it must
      // be a LockPatternView for the assignment to succeed.
      id = app.locker.fingerprint.applock.lockapps.R.id.lock_pattern_view;
      LockPatternView lockPatternView = ViewBindings.findChildViewById(rootView, id);
      if (lockPatternView == null) {
        break missingId;
      }

      // Digits 0 through 9 are looked up one by one in ascending order, so the first absent digit
      // is the one the error reports.
      id = app.locker.fingerprint.applock.lockapps.R.id.number0;
      TextView number0 = ViewBindings.findChildViewById(rootView, id);
      if (number0 == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.number1;
      TextView number1 = ViewBindings.findChildViewById(rootView, id);
      if (number1 == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.number2;
      TextView number2 = ViewBindings.findChildViewById(rootView, id);
      if (number2 == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.number3;
      TextView number3 = ViewBindings.findChildViewById(rootView, id);
      if (number3 == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.number4;
      TextView number4 = ViewBindings.findChildViewById(rootView, id);
      if (number4 == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.number5;
      TextView number5 = ViewBindings.findChildViewById(rootView, id);
      if (number5 == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.number6;
      TextView number6 = ViewBindings.findChildViewById(rootView, id);
      if (number6 == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.number7;
      TextView number7 = ViewBindings.findChildViewById(rootView, id);
      if (number7 == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.number8;
      TextView number8 = ViewBindings.findChildViewById(rootView, id);
      if (number8 == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.number9;
      TextView number9 = ViewBindings.findChildViewById(rootView, id);
      if (number9 == null) {
        break missingId;
      }

      // numberB and numberOK are ImageViews, unlike the ten digit TextViews before them.
      id = app.locker.fingerprint.applock.lockapps.R.id.numberB;
      ImageView numberB = ViewBindings.findChildViewById(rootView, id);
      if (numberB == null) {
        break missingId;
      }

      id = R.id.numberOK;
      ImageView numberOK = ViewBindings.findChildViewById(rootView, id);
      if (numberOK == null) {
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

      id = app.locker.fingerprint.applock.lockapps.R.id.tv_input_tip;
      TextView tvInputTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTip == null) {
        break missingId;
      }

      id = app.locker.fingerprint.applock.lockapps.R.id.txt_switchtopattern;
      TextView txtSwitchtopattern = ViewBindings.findChildViewById(rootView, id);
      if (txtSwitchtopattern == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout without a lookup. A root of another class throws
      // ClassCastException here, after all child checks have passed.
      return new LayoutPasscodeViewBinding((LinearLayout) rootView, cursor, editFour, editOne,
          editThree, editTwo, ivLock, ivOk, layoutPsd, llPasscodeTxt, lockPatternView, number0,
          number1, number2, number3, number4, number5, number6, number7, number8, number9, numberB,
          numberOK, rlPasscode, rlPattern, tvInputTip, txtSwitchtopattern);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the layout entry instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
