/*
 * Lets the user create the app's unlock secret, either as a four-digit passcode typed twice on an
 * on-screen keypad or as a drawn pattern confirmed through the gesture presenter. Keypad clicks
 * fill four single-digit fields in focus order, and once all four hold a digit next() either
 * stores the first entry or compares the second against it. A drawn pattern goes from
 * LockPatternView through LockPatternViewPattern to GestureCreatePresenter, which answers through
 * the contract callbacks here. Both paths save the secret, write lock settings, start LockService
 * and open the main screen. On Xiaomi, Redmi and Vivo devices a permission dialog is shown first.
 */
package com.calvetec.applocker.activities.protect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvetec.applocker.R;
import com.calvetec.applocker.base.BaseActivity;
import com.calvetec.applocker.gesture.contract.GestureCreateContract;
import com.calvetec.applocker.gesture.presenter.GestureCreatePresenter;
import com.calvetec.applocker.model.LockStage;
import com.calvetec.applocker.services.BackgroundManager;
import com.calvetec.applocker.services.LockService;
import com.calvetec.applocker.ui.main.NewMainActivity;
import com.calvetec.applocker.utils.AppUtils;
import com.calvetec.applocker.utils.LockPatternUtils;
import com.calvetec.applocker.utils.MainUtil;
import com.calvetec.applocker.view.PasscodeView;
import com.calvetec.applocker.widget.LockPatternView;
import com.calvetec.applocker.widget.LockPatternViewPattern;
import com.calvetec.applocker.widget.PermissionDialogMI;
import com.calvetec.applocker.widget.PermissionDialogVivo;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the presenter's view for pattern creation and as the shared click listener for the ten
 * digit keys.
 */
public class FinalChangePasswordActivity extends Hilt_FinalChangePasswordActivity implements GestureCreateContract.View,
        View.OnClickListener {
    /**
     * Filled by field injection through the generated base class.
     */
    @Inject
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Container whose children must carry Integer tags for getPasscodeFromView; its width sets how
     * far the cursor sweeps in the ok and wrong animations.
     */
    private ViewGroup layout_psd;
    private TextView tv_input_tip;
    private ImageView iv_lock, iv_ok ,numberB,numberOK;
    /**
     * Slid across layout_psd and then hidden by runOkAnimation and runWrongAnimation.
     */
    private View cursor;
    private TextView number0,number1,number2,number3,number4,number5,number6,number7,number8,number9,txt_switchtopattern;
    /**
     * Each field holds one digit; together, in order, they form the passcode, and the focused
     * field marks the slot the next key fills.
     */
    private EditText editOne,editTwo,editThree,editFour;
    /**
     * Shown or hidden in opposite pairs by the switch link, depending on which input method is
     * active.
     */
    private RelativeLayout rl_passcode,rl_pattern;
    private LinearLayout ll_passcode_txt;
    /**
     * Called with getPasscodeFromView() at the end of the ok or wrong animation, but only when
     * non-null.
     */
    private PasscodeView.PasscodeViewListener listener;
    private LockPatternUtils mLockPatternUtils;
    private LockPatternViewPattern mPatternViewPattern;
    private LockPatternView mLockPatternView;
    private GestureCreatePresenter mGestureCreatePresenter;
    /**
     * First complete entry, kept so the second entry can be compared by equals; reset to empty
     * when switching back to passcode.
     */
    private String localPasscode = "";
    private String firstInputTip = "Enter a passcode of 4 digits";
    private String secondInputTip = "Re-enter new passcode";
    private String wrongLengthTip = "Enter a passcode of 4 digits";
    private String wrongInputTip = "Passcode do not match";
    private String correctInputTip = "Passcode is correct";
    /**
     * Required digit count; next() compares the length of the joined fields against it.
     */
    private int passcodeLength = 4;
    /**
     * ARGB values with a fully opaque alpha byte.
     */
    private int correctStatusColor = 0xff61c560;
    private int wrongStatusColor = 0xfff24055;
    private int normalStatusColor = Color.WHITE;
    private int numberTextColor = 0xff747474;
    // 0 = set a new passcode, 1 = check an existing passcode
    private int passcodeType = 0;
    /**
     * False while the first entry is awaited; set true after a four-digit first entry and reset
     * when switching back from pattern.
     */
    private boolean secondInput;
    /**
     * Pattern-creation stage passed to the presenter with each detected pattern and replaced by
     * updateUiStage.
     */
    private LockStage mUiStage = LockStage.Introduction;
    /**
     * One array shared by all four digit fields; it must be built before setupEditText installs
     * it.
     */
    protected InputFilter[] filters = null;
    /**
     * Null until the presenter supplies it through updateChosenPattern; ChoiceConfirmed saves
     * whatever it holds.
     */
    private List<LockPatternView.Cell> mChosenPattern = null;
    /**
     * Default shared preferences; the "LockSystem" key records whether a passcode or a pattern was
     * chosen.
     */
    SharedPreferences prefs;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Xiaomi and Redmi get their dialog, whose button calls autoStartMi; every other
        // manufacturer skips it and reaches AppUtils.autoStart below.
        if(Build.MANUFACTURER.equalsIgnoreCase("xiaomi") || Build.MANUFACTURER.equalsIgnoreCase("redmi")){
            PermissionDialogMI permissionDialogMI = new PermissionDialogMI(this);
            permissionDialogMI.show();
            permissionDialogMI.setOnClickListener(new PermissionDialogMI.onClickListener() {
                @Override
                public void onClick() {
                    AppUtils.autoStartMi(FinalChangePasswordActivity.this);
                }
            });
        }else{
            if(Build.MANUFACTURER.equalsIgnoreCase("vivo")){
                // Vivo gets its dialog, whose click handler does nothing, and then still falls
                // through to AppUtils.autoStart.
                PermissionDialogVivo permissionDialogVivo = new PermissionDialogVivo(this);
                permissionDialogVivo.show();

                permissionDialogVivo.setOnClickListener(new PermissionDialogVivo.onClickListener() {
                    @Override
                    public void onClick() {
                    }
                });
            }
            AppUtils.autoStart(this);
        }

        // init must run first because initLockPatternView uses mLockPatternView, which init looks
        // up.
        init();
        initLockPatternView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initAction() {

    }

    private void init(){
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The activity is passed both as context and as the contract view that receives presenter
        // callbacks.
        mGestureCreatePresenter = new GestureCreatePresenter(this, this);
        layout_psd = findViewById(R.id.layout_psd);
        tv_input_tip = findViewById(app.locker.fingerprint.applock.lockapps.R.id.tv_input_tip);
        cursor = findViewById(R.id.cursor);
        iv_lock = findViewById(R.id.iv_lock);
        iv_ok = findViewById(R.id.iv_ok);
        tv_input_tip.setText(firstInputTip);
        number0 = findViewById(app.locker.fingerprint.applock.lockapps.R.id.number0);
        number1 = findViewById(app.locker.fingerprint.applock.lockapps.R.id.number1);
        number2 = findViewById(app.locker.fingerprint.applock.lockapps.R.id.number2);
        number3 = findViewById(app.locker.fingerprint.applock.lockapps.R.id.number3);
        number4 = findViewById(app.locker.fingerprint.applock.lockapps.R.id.number4);
        number5 = findViewById(app.locker.fingerprint.applock.lockapps.R.id.number5);
        number6 = findViewById(app.locker.fingerprint.applock.lockapps.R.id.number6);
        number7 = findViewById(app.locker.fingerprint.applock.lockapps.R.id.number7);
        number8 = findViewById(app.locker.fingerprint.applock.lockapps.R.id.number8);
        number9 = findViewById(app.locker.fingerprint.applock.lockapps.R.id.number9);
        numberOK = findViewById(R.id.numberOK);
        numberB = findViewById(app.locker.fingerprint.applock.lockapps.R.id.numberB);

        // Built before the setupEditText calls below, which install this same array on each field.
        filters = new InputFilter[2];
        filters[0] = new InputFilter.LengthFilter(1); // Set length
        filters[1] = numberFilter; // Allow only 0-9

        editOne = findViewById(app.locker.fingerprint.applock.lockapps.R.id.editOne);
        setupEditText(editOne);
        editTwo = findViewById(app.locker.fingerprint.applock.lockapps.R.id.editTwo);
        setupEditText(editTwo);
        editThree = findViewById(app.locker.fingerprint.applock.lockapps.R.id.editThree);
        setupEditText(editThree);
        editFour = findViewById(app.locker.fingerprint.applock.lockapps.R.id.editFour);
        setupEditText(editFour);

        txt_switchtopattern = findViewById(app.locker.fingerprint.applock.lockapps.R.id.txt_switchtopattern);
        mLockPatternView = findViewById(app.locker.fingerprint.applock.lockapps.R.id.lock_pattern_view);
        ll_passcode_txt = findViewById(R.id.ll_passcode_txt);
        number0.setOnClickListener(this);
        number1.setOnClickListener(this);
        number2.setOnClickListener(this);
        number3.setOnClickListener(this);
        number4.setOnClickListener(this);
        number5.setOnClickListener(this);
        number6.setOnClickListener(this);
        number7.setOnClickListener(this);
        number8.setOnClickListener(this);
        number9.setOnClickListener(this);
        txt_switchtopattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is picked from the link's current label, so a label matching neither
                // string leaves the screen unchanged.
                if(txt_switchtopattern.getText().equals("Switch to Pattern")) {
                    // rl_passcode and rl_pattern are assigned after this listener is registered,
                    // which works because they are only read when the link is clicked.
                    rl_passcode.setVisibility(View.GONE);
                    ll_passcode_txt.setVisibility(View.GONE);
                    rl_pattern.setVisibility(View.VISIBLE);
                    tv_input_tip.setText("Create your pattern");
                    txt_switchtopattern.setText("Switch to passcode");
                    // Leaving passcode mode drops any partly typed digits.
                    editOne.setText("");
                    editTwo.setText("");
                    editThree.setText("");
                    editFour.setText("");
                } else if(txt_switchtopattern.getText().equals("Switch to passcode")){
                    rl_passcode.setVisibility(View.VISIBLE);
                    ll_passcode_txt.setVisibility(View.VISIBLE);
                    rl_pattern.setVisibility(View.GONE);
                    tv_input_tip.setText("Create your passcode");
                    txt_switchtopattern.setText("Switch to Pattern");
                    // Returning to passcode mode restarts creation from the first entry by
                    // clearing the stored first passcode and the second-entry flag.
                    secondInput = false;
                    localPasscode = "";
                    editOne.requestFocus();
                }
            }
        });
        rl_passcode = findViewById(R.id.rl_passcode);
        rl_pattern = findViewById(R.id.rl_pattern);

        // Backspace key: moves focus back one field, as onDeleteKey describes.
        numberB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteKey();
            }
        });
        // Long press wipes all four fields; returning true consumes the event so no click follows
        // it.
        numberB.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clearFields();
                return true;
            }
        });

        numberOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });

        // Icons are tinted through mutated drawables so the tint stays on these views.
        tintImageView(iv_lock, numberTextColor);
        tintImageView(numberB, numberTextColor);
        tintImageView(numberOK, numberTextColor);
        tintImageView(iv_ok, correctStatusColor);

        // Keys carry their digit as an Integer tag, though onClick picks the digit from the view
        // id.
        number0.setTag(0);
        number1.setTag(1);
        number2.setTag(2);
        number3.setTag(3);
        number4.setTag(4);
        number5.setTag(5);
        number6.setTag(6);
        number7.setTag(7);
        number8.setTag(8);
        number9.setTag(9);
        number0.setTextColor(numberTextColor);
        number1.setTextColor(numberTextColor);
        number2.setTextColor(numberTextColor);
        number3.setTextColor(numberTextColor);
        number4.setTextColor(numberTextColor);
        number5.setTextColor(numberTextColor);
        number6.setTextColor(numberTextColor);
        number7.setTextColor(numberTextColor);
        number8.setTextColor(numberTextColor);
        number9.setTextColor(numberTextColor);
        txt_switchtopattern.setTag(10);
    }

    private void initLockPatternView() {
        // Kept in a field because ChoiceConfirmed uses it to save the pattern.
        mLockPatternUtils = new LockPatternUtils(this);

        mPatternViewPattern = new LockPatternViewPattern(mLockPatternView);

        // Each finished pattern goes to the presenter along with the pattern chosen so far and the
        // current stage; the presenter answers through updateChosenPattern, updateUiStage and the
        // stage methods below.
        mPatternViewPattern.setPatternListener(new LockPatternViewPattern.onPatternListener() {
            @Override
            public void onPatternDetected(List<LockPatternView.Cell> pattern) {
                mGestureCreatePresenter.onPatternDetected(
                        pattern, mChosenPattern, mUiStage);
            }
        });

        mLockPatternView.setOnPatternListener(mPatternViewPattern);
        // Enables haptic feedback while the pattern is drawn.
        mLockPatternView.setTactileFeedbackEnabled(true);
    }

    private void tintImageView(ImageView imageView, int color) {
        // mutate() gives this view its own drawable state, so the color filter does not spread to
        // other users of the same drawable.
        Drawable drawable = imageView.getDrawable().mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void runTipTextAnimation() {
        Animator shakeAnimator = shakeAnimator(tv_input_tip);
        shakeAnimator.start();
    }

    /**
     * Shake built from translationX keyframes that damp to 0 over 500 ms; it is returned unstarted
     * so callers can attach listeners first, as runWrongAnimation does.
     */
    private Animator shakeAnimator(View target) {
        ObjectAnimator tran = ObjectAnimator.ofFloat(target
                , "translationX"
                , 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                .setDuration(500);
        return tran;
    }

    /**
     * Joins the Integer tags of layout_psd's children in child order, e.g. tags 1, 2, 3, 4 give
     * "1234"; every child must carry an Integer tag.
     */
    private String getPasscodeFromView() {
        StringBuilder builder = new StringBuilder();
        int childCount = layout_psd.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = layout_psd.getChildAt(i);
            Integer num = (Integer) childAt.getTag();
            builder.append(num.intValue());
        }
        return builder.toString();
    }

    private void next() {
        // Local instance used only for savePasscode; it shadows the field of the same name.
        LockPatternUtils mLockPatternUtils = new LockPatternUtils(this);

        String newPasscode = editOne.getText().toString() + editTwo.getText().toString()
                + editThree.getText().toString() + editFour.getText().toString();

        // Fields are cleared and focus returns to the first one before validation, so every
        // outcome, including a wrong length, leaves empty fields.
        editOne.setText("");
        editTwo.setText("");
        editThree.setText("");
        editFour.setText("");
        editOne.requestFocus();

        if (passcodeType == 1 && TextUtils.isEmpty(newPasscode)) {
            throw new RuntimeException("must set localPasscode when type is TYPE_CHECK_PASSCODE");
        }

        // Local count that shadows the field; the check below compares it with
        // this.passcodeLength.
        int passcodeLength = newPasscode.length();

        // Example: fields "1", "2", "", "" join to "12", length 2 instead of 4, so the
        // wrong-length tip shakes and nothing is stored or compared.
        if (passcodeLength != this.passcodeLength) {
            tv_input_tip.setText(wrongLengthTip);
            runTipTextAnimation();
        } else {
            // First full entry in create mode: kept in localPasscode, and the prompt changes to
            // ask for it again.
            if (passcodeType == 0 && !secondInput) {
                tv_input_tip.setText(secondInputTip);
                localPasscode = newPasscode;
                clearChar();
                secondInput = true;
            } else {
                // Second entry: e.g. first "1234" and second "1234" match and proceed, while
                // "1243" runs the wrong animation; secondInput stays true, so the next attempt is
                // compared with the same first entry.
                if (equals(newPasscode)) {
                    runOkAnimation();
                    // The passcode is saved at once, while the remaining setup waits 1000 ms so
                    // the ok animation can play.
                    mLockPatternUtils.savePasscode(newPasscode);
                    // The no-argument Handler posts to the current thread's looper, here the main
                    // thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Same steps as gotoLockMainActivity, plus recording "Passcode" as the
                            // lock method.
                            prefs.edit().putString("LockSystem","Passcode").apply();
                            MainUtil.getInstance().putString("lock_apart_title", "Immediate");
                            MainUtil.getInstance().putLong("lock_apart_milliseconds", 0);
                            MainUtil.getInstance().putBoolean("lock_auto_screen_time", true);
                            MainUtil.getInstance().putBoolean("app_lock_state", true);

                            // The lock service is started before the main screen opens.
                            BackgroundManager.getInstance().init(FinalChangePasswordActivity.this).startService(LockService.class);

                            MainUtil.getInstance().putBoolean("is_lock", false);
                            startActivity(new Intent(FinalChangePasswordActivity.this, NewMainActivity.class));
                            finish();
                        }
                    },1000);
                } else {
                    runWrongAnimation();
                }
            }
        }
    }

    /**
     * Overloads Object.equals with a String parameter instead of overriding it, so a String
     * argument selects this method.
     */
    protected boolean equals(String newPasscode) {
        return this.localPasscode.equals(newPasscode);
    }


    /**
     * Works on layout_psd's child views, not on the four digit fields; returns early when there
     * are none.
     */
    private void deleteAllChars() {
        int childCount = layout_psd.getChildCount();
        if (childCount <= 0) return;
        layout_psd.removeAllViews();
    }

    private void clearChar() {
        layout_psd.removeAllViews();
    }

    /**
     * Removes only the last child, leaving earlier ones in place.
     */
    private void deleteChar() {
        int childCount = layout_psd.getChildCount();
        if (childCount <= 0) return;
        layout_psd.removeViewAt(childCount - 1);
    }

    /**
     * Moves focus back one field and clears that earlier field, so the next key replaces it; with
     * editOne focused nothing happens. Example: after "1" and "2" with editThree focused, focus
     * moves to editTwo and its "2" is cleared.
     */
    private void onDeleteKey() {

        if (!editOne.isFocused()) {
            if (editTwo.isFocused()) {
                editOne.requestFocus();
                editOne.setText("");
            }else if (editThree.isFocused()) {
                editTwo.requestFocus();
                editTwo.setText("");
            }else if (editFour.isFocused()) {
                editThree.requestFocus();
                editThree.setText("");
            }
        }
    }

    /**
     * Accepts one character that parses as a digit 0 to 9 and rejects longer or non-numeric input
     * by returning an empty string.
     */
    private InputFilter numberFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            int number;
            if (source.length() > 1) {
                return "";
            }
            if (source.length() == 0) {
                // An empty source is a deletion, and returning null keeps it unchanged.
                return null;
            }
            try {
                number = Integer.parseInt(source.toString());
                if (number >= 0 && number <= 9) {
                    // The parsed value is written back via String.valueOf, so the field holds that
                    // digit's plain form.
                    return String.valueOf(number);
                }
            } catch (NumberFormatException e) {
                return "";
            }

            return "";
        }

    };

    /**
     * Any touch on a digit field clears all four and refocuses the first; returning false lets the
     * field still handle the touch.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // performClick reports the touch as a click for accessibility services.
            v.performClick();
            clearFields();
            return false;
        }
    };

    private void clearFields() {
        editOne.setText("");
        editTwo.setText("");
        editThree.setText("");
        editFour.setText("");

        // Focus is requested after 200 ms, not at once, so it follows whatever the current touch
        // does to focus.
        editOne.postDelayed(new Runnable() {
            @Override
            public void run() {
                editOne.requestFocus();
            }
        },200);
    }

    protected void setupEditText(EditText editText) {
        // TYPE_NULL stops the soft keyboard, leaving the on-screen keypad as the input path; the
        // password transformation masks each digit.
        editText.setInputType(InputType.TYPE_NULL);
        editText.setFilters(filters);
        editText.setOnTouchListener(touchListener);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The hardware delete key behaves like the keypad backspace, and returning true
            // consumes it.
            case KeyEvent.KEYCODE_DEL:
                onDeleteKey();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void updateUiStage(LockStage stage) {
        mUiStage = stage;
    }

    @Override
    public void updateChosenPattern(List<LockPatternView.Cell> chosenPattern) {
        mChosenPattern = chosenPattern;
    }

    @Override
    public void updateLockTip(String tip, boolean clear) {
        tv_input_tip.setText(tip);
    }

    @Override
    public void setHeaderMessage(int headerMessage) {
        tv_input_tip.setText(headerMessage);
    }

    @Override
    public void moveToStatusTwo() {

    }

    @Override
    public void lockPatternViewConfiguration(boolean patternEnabled, LockPatternView.DisplayMode displayMode) {
        if (patternEnabled) {
            mLockPatternView.enableInput();
        } else {
            mLockPatternView.disableInput();
        }
        mLockPatternView.setDisplayMode(displayMode);
    }

    @Override
    public void HelpScreen() {

    }

    @Override
    public void Introduction() {
        // Entering the introduction stage starts from an empty grid.
        clearPattern();
    }

    @Override
    public void ChoiceTooShort() {
        // Shows the wrong state; removing the pending clear before reposting leaves one clear, 500
        // ms after the latest error.
        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        mLockPatternView.removeCallbacks(mClearPatternRunnable);
        mLockPatternView.postDelayed(mClearPatternRunnable, 500);
    }

    @Override
    public void clearPattern() {
        mLockPatternView.clearPattern();
    }

    @Override
    public void ConfirmWrong() {
        // Same delayed-clear handling as ChoiceTooShort, for a confirmation that does not match.
        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        mLockPatternView.removeCallbacks(mClearPatternRunnable);
        mLockPatternView.postDelayed(mClearPatternRunnable, 500);
    }

    @Override
    public void ChoiceConfirmed() {
        prefs.edit().putString("LockSystem","Pattern").apply();
        mLockPatternUtils.saveLockPattern(mChosenPattern);
        clearPattern();
        gotoLockMainActivity();
    }

    /**
     * One shared instance, so removeCallbacks can cancel a clear posted earlier.
     */
    private final Runnable mClearPatternRunnable = new Runnable() {
        public void run() {
            mLockPatternView.clearPattern();
        }
    };

    /**
     * Cursor sweeps across the entry area in 600 ms, then hides; the mismatch tip appears and the
     * entry area shakes, and only after the shake, if secondInput is set and a listener exists,
     * onFail is called.
     */
    public void runWrongAnimation() {
        cursor.setTranslationX(0);
        cursor.setVisibility(View.VISIBLE);
        int duration = 600;
        // The cursor's property animator is shared with runOkAnimation, so each call sets its own
        // end listener for this run.
        cursor.animate()
                .translationX(layout_psd.getWidth())
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cursor.setVisibility(View.INVISIBLE);
                        tv_input_tip.setText(wrongInputTip);
                        Animator animator = shakeAnimator(layout_psd);
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (secondInput) {
                                    if (listener != null)
                                        listener.onFail(getPasscodeFromView());
                                }
                            }
                        });
                        animator.start();
                    }
                })
                .start();
    }


    /**
     * Cursor sweeps for 600 ms, then the correct tip shows while the lock icon fades and shrinks
     * and the ok icon grows in over 500 ms; when that ends a non-null listener gets onSuccess.
     */
    public void runOkAnimation() {
        cursor.setTranslationX(0);
        cursor.setVisibility(View.VISIBLE);

        long duration = 600;

        cursor.animate()
                .setDuration(duration)
                .translationX(layout_psd.getWidth())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        cursor.setVisibility(View.INVISIBLE);

                        tv_input_tip.setText(correctInputTip);

                        iv_lock.animate()
                                .alpha(0f)
                                .scaleX(0f)
                                .scaleY(0f)
                                .setDuration(500)
                                .start();

                        iv_ok.animate()
                                .alpha(1f)
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(500)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        if (listener != null) {
                                            listener.onSuccess(getPasscodeFromView());
                                        }
                                    }
                                })
                                .start();
                    }
                })
                .start();
    }

    /**
     * Shared finishing steps: lock delay set to "Immediate" with 0 ms, auto screen lock and app
     * lock turned on, lock service started, "is_lock" set false, then the main screen opens and
     * finish() removes this one from the back stack.
     */
    private void gotoLockMainActivity() {
        MainUtil.getInstance().putString("lock_apart_title", "Immediate");
        MainUtil.getInstance().putLong("lock_apart_milliseconds", 0);
        MainUtil.getInstance().putBoolean("lock_auto_screen_time", true);
        MainUtil.getInstance().putBoolean("app_lock_state", true);

        BackgroundManager.getInstance().init(this).startService(LockService.class);

        MainUtil.getInstance().putBoolean("is_lock", false);
        startActivity(new Intent(this, NewMainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        // The digit comes from the view id; any other id leaves whatever Number null.
        Integer num = (Integer) v.getTag();
        String whatNumber = null;
        int id = v.getId();
        if (id == app.locker.fingerprint.applock.lockapps.R.id.number0) {
            whatNumber = String.valueOf(0);
        } else if (id == app.locker.fingerprint.applock.lockapps.R.id.number1) {
            whatNumber = String.valueOf(1);
        } else if (id == app.locker.fingerprint.applock.lockapps.R.id.number2) {
            whatNumber = String.valueOf(2);
        } else if (id == app.locker.fingerprint.applock.lockapps.R.id.number3) {
            whatNumber = String.valueOf(3);
        } else if (id == app.locker.fingerprint.applock.lockapps.R.id.number4) {
            whatNumber = String.valueOf(4);
        } else if (id == app.locker.fingerprint.applock.lockapps.R.id.number5) {
            whatNumber = String.valueOf(5);
        } else if (id == app.locker.fingerprint.applock.lockapps.R.id.number6) {
            whatNumber = String.valueOf(6);
        } else if (id == app.locker.fingerprint.applock.lockapps.R.id.number7) {
            whatNumber = String.valueOf(7);
        } else if (id == app.locker.fingerprint.applock.lockapps.R.id.number8) {
            whatNumber = String.valueOf(8);
        } else if (id == app.locker.fingerprint.applock.lockapps.R.id.number9) {
            whatNumber = String.valueOf(9);
        }

        // The digit goes into the focused field, and focus moves to the next field, which is
        // cleared so it starts empty.
        if(editOne.isFocused()){
            editOne.setText(whatNumber);
            editTwo.requestFocus();
            editTwo.setText("");
        }else if(editTwo.isFocused()){
            editTwo.setText(whatNumber);
            editThree.requestFocus();
            editThree.setText("");
        }else if(editThree.isFocused()){
            editThree.setText(whatNumber);
            editFour.requestFocus();
            editFour.setText("");
        }else if(editFour.isFocused()){
            editFour.setText(whatNumber);
        }

        // Checked after every key; once all four fields hold a digit next() runs, and because it
        // clears them the check is false again right after.
        if (editFour.getText().toString().length()>0
                && editThree.getText().toString().length()>0
                && editTwo.getText().toString().length()>0
                && editOne.getText().toString().length()>0)
            next();
    }

    @Override
    public int getLayoutId() {
        // Layout the base activity inflates for this screen.
        return R.layout.define_password_passcode;
    }
}
