package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvetec.applocker.R;

/**
 * Binds activity_forgot_password (written by hand in the style of the generated view bindings).
 */
public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final AppCompatButton btnRecoverNow;

  @NonNull
  public final AppCompatTextView securityQuestion;

  @NonNull
  public final AppCompatEditText securityQuestionAns;

  @NonNull
  public final AppCompatTextView textChancesLeft;

  @NonNull
  public final Toolbar toolbarForgetPassword;

  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adView, @NonNull AppCompatButton btnRecoverNow, @NonNull AppCompatTextView securityQuestion, @NonNull AppCompatEditText securityQuestionAns, @NonNull AppCompatTextView textChancesLeft, @NonNull Toolbar toolbarForgetPassword) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnRecoverNow = btnRecoverNow;
    this.securityQuestion = securityQuestion;
    this.securityQuestionAns = securityQuestionAns;
    this.textChancesLeft = textChancesLeft;
    this.toolbarForgetPassword = toolbarForgetPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adView;
      LinearLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnRecoverNow;
      AppCompatButton btnRecoverNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRecoverNow == null) {
        break missingId;
      }

      id = R.id.securityQuestion;
      AppCompatTextView securityQuestion = ViewBindings.findChildViewById(rootView, id);
      if (securityQuestion == null) {
        break missingId;
      }

      id = R.id.securityQuestionAns;
      AppCompatEditText securityQuestionAns = ViewBindings.findChildViewById(rootView, id);
      if (securityQuestionAns == null) {
        break missingId;
      }

      id = R.id.textChancesLeft;
      AppCompatTextView textChancesLeft = ViewBindings.findChildViewById(rootView, id);
      if (textChancesLeft == null) {
        break missingId;
      }

      id = R.id.toolbarForgetPassword;
      Toolbar toolbarForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForgetPassword == null) {
        break missingId;
      }

      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, adView, btnRecoverNow, securityQuestion, securityQuestionAns, textChancesLeft, toolbarForgetPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
