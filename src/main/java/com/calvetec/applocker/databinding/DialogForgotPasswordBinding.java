/*
 * Wraps the dialog_forgot_password layout, whose root is a CardView, and exposes nine of its
 * descendants as typed fields: four radio buttons, a save button, an edit text, a close icon, a
 * text view and an inner constraint layout. Instances come only from bind, either directly on an
 * existing view tree or through inflate, which creates the tree first. bind looks each view up in
 * a fixed order and stops at the first one missing, reporting it by resource name. After
 * construction the fields never change.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;
import com.google.android.material.button.MaterialButton;

public final class DialogForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RadioButton btnFirstFilm;

  @NonNull
  public final RadioButton btnFirstPet;

  @NonNull
  public final RadioButton btnMagicKeyword;

  @NonNull
  public final MaterialButton btnSaveSecurityAns;

  @NonNull
  public final RadioButton btnSchoolTeacher;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatEditText securityQuestionAns;

  @NonNull
  public final AppCompatTextView textView5;

  /**
   * Private; bind is the only caller and passes views it has already null-checked, so every field
   * here is non-null for the life of the instance.
   */
  private DialogForgotPasswordBinding(@NonNull CardView rootView, @NonNull RadioButton btnFirstFilm,
      @NonNull RadioButton btnFirstPet, @NonNull RadioButton btnMagicKeyword,
      @NonNull MaterialButton btnSaveSecurityAns, @NonNull RadioButton btnSchoolTeacher,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatEditText securityQuestionAns, @NonNull AppCompatTextView textView5) {
    this.rootView = rootView;
    this.btnFirstFilm = btnFirstFilm;
    this.btnFirstPet = btnFirstPet;
    this.btnMagicKeyword = btnMagicKeyword;
    this.btnSaveSecurityAns = btnSaveSecurityAns;
    this.btnSchoolTeacher = btnSchoolTeacher;
    this.constraintLayout = constraintLayout;
    this.ivClose = ivClose;
    this.securityQuestionAns = securityQuestionAns;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView root, which is a different view from the constraintLayout field; that
    // one is found among the root's descendants.
    return rootView;
  }

  @NonNull
  public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind needs;
    // attaching is done by hand afterwards, and a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForgotPasswordBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when the labelled block is left early it still
    // names the view that failed.
    int id;
    missingId: {
      // Lookups run in field order and the first null leaves the block, so a layout missing
      // several views reports only the earliest one in this sequence.
      id = R.id.btn_first_film;
      RadioButton btnFirstFilm = ViewBindings.findChildViewById(rootView, id);
      if (btnFirstFilm == null) {
        break missingId;
      }

      id = R.id.btn_first_pet;
      RadioButton btnFirstPet = ViewBindings.findChildViewById(rootView, id);
      if (btnFirstPet == null) {
        break missingId;
      }

      id = R.id.btn_magic_keyword;
      RadioButton btnMagicKeyword = ViewBindings.findChildViewById(rootView, id);
      if (btnMagicKeyword == null) {
        break missingId;
      }

      id = R.id.btnSaveSecurityAns;
      MaterialButton btnSaveSecurityAns = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSecurityAns == null) {
        break missingId;
      }

      id = R.id.btn_school_teacher;
      RadioButton btnSchoolTeacher = ViewBindings.findChildViewById(rootView, id);
      if (btnSchoolTeacher == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // Only ivClose is read from a different R class than the rest; its value must equal the id
      // used in dialog_forgot_password or the lookup finds nothing.
      id = app.locker.fingerprint.applock.lockapps.R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.security_question_ans;
      // The declared type must match the layout element; a view of an unrelated class under this
      // id makes the assignment throw ClassCastException.
      AppCompatEditText securityQuestionAns = ViewBindings.findChildViewById(rootView, id);
      if (securityQuestionAns == null) {
        break missingId;
      }

      id = R.id.textView5;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the layout root to be a
      // CardView.
      return new DialogForgotPasswordBinding((CardView) rootView, btnFirstFilm, btnFirstPet,
          btnMagicKeyword, btnSaveSecurityAns, btnSchoolTeacher, constraintLayout, ivClose,
          securityQuestionAns, textView5);
    }
    // getResourceName converts the stored id into its resource name so the exception text
    // identifies the view, and throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
