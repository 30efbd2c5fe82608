/*
 * Runs the lock screen shown before a protected app opens, letting the user unlock with a drawn
 * pattern, a four-digit passcode typed on an on-screen number pad, or a fingerprint. The target
 * package and the launch source arrive as intent extras and are kept in static fields that the
 * pattern listener, the passcode check, the back handler and the fingerprint handler all read.
 * initData depends on prefs and the views found in initViews, so initViews has to run first. A
 * correct unlock either opens the main screen or records the unlock for the target package and
 * finishes. A wrong attempt shows an error and, when the intrude setting is on, broadcasts
 * UNLOCK_WRONG to PhoneUnlockedReceiver.
 */
package com.calvetec.applocker.activities.protect;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.calvetec.applocker.R;
import com.calvetec.applocker.ui.main.NewMainActivity;
import com.calvetec.applocker.activities.setting.Intrude.CameraManager;
import com.calvetec.applocker.activities.setting.Intrude.PhoneUnlockedReceiver;
import com.calvetec.applocker.base.AppConstants;
import com.calvetec.applocker.base.BaseActivity;
import com.calvetec.applocker.db.CommLockInfoManager;
import com.calvetec.applocker.db.CommonRepository;
import com.calvetec.applocker.model.IntrudeModel;
import com.calvetec.applocker.utils.AdUtilsKotlin;
import com.calvetec.applocker.utils.DateAndTimeUtil;
import com.calvetec.applocker.utils.LockPatternUtils;
import com.calvetec.applocker.utils.LockUtil;
import com.calvetec.applocker.utils.MainUtil;
import com.calvetec.applocker.utils.StatusBarUtil;
import com.calvetec.applocker.utils.TimberUtil;
import com.calvetec.applocker.widget.LockPatternView;
import com.calvetec.applocker.widget.LockPatternViewPattern;
import com.calvetec.applocker.widget.OverlayPermissionDialog;
import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.TemplateView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Screen state is held in instance fields, apart from the target package and launch source, which
 * are static and so shared by every instance.
 */
@Deprecated
public class UnlockAppActivity extends BaseActivity implements View.OnClickListener {
    public static ArrayList<IntrudeModel> arrayListIntrude = new ArrayList<>();
    /**
     * Request code passed to startActivityForResult when the overlay permission settings page is
     * opened.
     */
    private static final int OVERLAY_PERMISSION_REQUEST_CODE = 101;

    /**
     * Action of the broadcast that closes this screen from outside; GestureUnlockReceiver listens
     * for it.
     */
    public static final String FINISH_UNLOCK_THIS_APP = "finish_unlock_this_app";
    /**
     * Extra keys placed on the UNLOCK_WRONG broadcast: whether this is a repeat wrong attempt, and
     * the package being unlocked.
     */
    public static final String INTENT_EXTRAS_IS_RETRY = "isRetry";
    public static final String INTENT_EXTRAS_PACKAGE_NAME = "packageName";
    public static final String LOCAL_BROADCAST_INTRUDE = "broadcastIntrude";
    /**
     * Action set on the intent sent to PhoneUnlockedReceiver after each counted wrong pattern or
     * passcode.
     */
    public static final String UNLOCK_WRONG = "unlock_wrong";
    private TextView number0;
    private TextView number1;
    private TextView number2;
    private TextView number3;
    private TextView number4;
    private TextView number5;
    private TextView number6;
    private TextView number7;
    private TextView number8;
    private TextView number9;
    private ImageView numberB;
    private ImageView ivBackground;
    /**
     * Set once in initViews and never refreshed, so the analytic timestamp written on success is
     * the time this screen was created, not the time of the unlock.
     */
    Calendar calendar;
    String date;
    SimpleDateFormat simpleDateFormat;

    public UnlockAppActivity() {
    }

    private CommLockInfoManager mLockInfoManager;
    private LockPatternUtils mLockPatternUtils;
    private TextView mUnLockText;
    private ImageView mUnLockIcon;
    private TextView mUnlockFailTip;
    private LockPatternViewPattern mPatternViewPattern;
    private EditText editOne;
    private EditText editTwo;
    private EditText editThree;
    private EditText editFour;
    private GestureUnlockReceiver mGestureUnlockReceiver;
    private String appLabel;
    private PackageManager packageManager;
    private ApplicationInfo appInfo;
    private Drawable iconDrawable;
    private KeyguardManager keyguardManager;
    private FingerprintManager fingerprintManager;
    private Group groupEditText, groupNumPad;
    private View viewFingerPrint;
    private ConstraintLayout mUnLockLayout;
    private LockPatternView mLockPatternView;
    TemplateView adView;
    /**
     * Starts false, so the first UNLOCK_WRONG broadcast carries false. The pattern path sets it
     * true after every wrong pattern; the passcode path sets it true only when the intrude setting
     * is on.
     */
    public boolean isRetry = false;

    /**
     * Counts wrong patterns of four or more cells for this instance. Nothing in this class resets
     * it, so it only starts again from zero in a new activity.
     */
    private int mFailedPatternAttemptsSinceLastTimeout = 0;
    /**
     * Matches the four single-digit fields; next() checks the passcode only when the joined text
     * has exactly this length.
     */
    private final int passcodeLength = 4;
    private int passcodeType = 0;
    /**
     * Shared by all four passcode fields: a one-character length limit followed by numberFilter.
     */
    protected InputFilter[] filters = null;

    /**
     * Filled from the intent in initData and read later by the unlock, back and fingerprint paths;
     * a later instance overwrites them.
     */
    public static String pkgName1, actionFrom1;

    CameraManager cameraManager;
    IntrudeModel intrudeModel;
    SharedPreferences prefs;

    /**
     * Finds the views, prepares the passcode fields and number pad, and starts the native ad load.
     * It also sets up prefs, which initData and LockFormatType use later.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        calendar = Calendar.getInstance();
        intrudeModel = new IntrudeModel();
        cameraManager = new CameraManager(this);
        // Portrait orientation is requested on every API level except 26, where the orientation is
        // left as declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(UnlockAppActivity.this);
        mUnLockLayout = findViewById(R.id.unlock_layout);
        mLockPatternView = findViewById(app.locker.fingerprint.applock.lockapps.R.id.lock_pattern_view);
        adView = findViewById(app.locker.fingerprint.applock.lockapps.R.id.adView);
        mUnLockIcon = findViewById(R.id.iv_lock);
        mUnLockText = findViewById(app.locker.fingerprint.applock.lockapps.R.id.tv_input_tip);
        mUnlockFailTip = findViewById(R.id.unlock_fail_tip);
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
        numberB = findViewById(app.locker.fingerprint.applock.lockapps.R.id.numberB);
        ivBackground = findViewById(app.locker.fingerprint.applock.lockapps.R.id.ivBackground);
        // This array has to exist before the setupEditText calls below, because setupEditText
        // installs it on each field.
        filters = new InputFilter[2];
        filters[0] = new InputFilter.LengthFilter(1);
        filters[1] = numberFilter;

        editOne = findViewById(app.locker.fingerprint.applock.lockapps.R.id.editOne);
        setupEditText(editOne);
        editTwo = findViewById(app.locker.fingerprint.applock.lockapps.R.id.editTwo);
        setupEditText(editTwo);
        editThree = findViewById(app.locker.fingerprint.applock.lockapps.R.id.editThree);
        setupEditText(editThree);
        editFour = findViewById(app.locker.fingerprint.applock.lockapps.R.id.editFour);
        setupEditText(editFour);
        groupEditText = findViewById(app.locker.fingerprint.applock.lockapps.R.id.groupEditText);
        groupNumPad = findViewById(app.locker.fingerprint.applock.lockapps.R.id.groupNumPad);
        viewFingerPrint = findViewById(R.id.viewFingerPrint);
        // With the random keyboard setting on, the digit labels are shuffled here, and again after
        // each wrong passcode in next().
        if (prefs.getBoolean(AppConstants.LOCK_RANDOM_KEYBOARD, false)) {
            initNumPad();
        }
        TimberUtil.INSTANCE.log("before initad: " + System.currentTimeMillis(), "UnlockAppActivity");
        // INVISIBLE rather than GONE keeps the ad's space in the layout while it loads.
        adView.setVisibility(View.INVISIBLE);
        AdUtilsKotlin.INSTANCE.loadNativeAd(
                this,
                getLifecycle(),
                getString(R.string.ad_native_lock_screens),
                adView,
                true,
                false,
                "main",
                null
        );
        TimberUtil.INSTANCE.log("after initad: " + System.currentTimeMillis(), "UnlockAppActivity");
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
        // Backspace clears the previous field and moves focus back; a long press empties all four
        // fields.
        numberB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteKey();
            }
        });
        numberB.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clearFields();
                return true;
            }
        });
    }


    /**
     * Shows the permission dialog, whose confirm action is requestOverlay.
     */
    private void showOverlayDialog() {
        new OverlayPermissionDialog(this, this::requestOverlay).show();
    }

    /**
     * Opens the system overlay permission page for this package. Below API 23 it does nothing,
     * since that settings action does not exist there.
     */
    private void requestOverlay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent overlayIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(overlayIntent, OVERLAY_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Shuffles the digits 0 to 9 and writes them onto the ten key labels. onClick reads each key's
     * label text rather than its id, so a shuffled key enters the digit it shows; for example, if
     * number3 displays "8", tapping it enters 8.
     */
    private void initNumPad() {
        List<Integer> mList = Arrays.asList(0,1,2,3,4,5,6,7,8,9);
        ArrayList<Integer> numberList = new ArrayList<>(mList);
        Collections.shuffle(numberList);
        List<TextView> mList1 = Arrays.asList(number0,number1,number2,number3,number4,number5,number6,number7,number8,number9);
        ArrayList<TextView> numberText = new ArrayList<>(mList1);
        // Index i pairs key view i with the i-th shuffled digit, so every digit appears on exactly
        // one key.
        for (int i = 0; i<=9; i++){
            numberText.get(i).setText(numberList.get(i).toString());
            Log.d("MyActivity", numberText.get(i).getText().toString());
        }
    }

    /**
     * Reads the launch extras and builds the pattern view, the app header and the lock mode. It
     * then registers the finish receiver and, when every check passes, starts fingerprint
     * authentication. Any exception skips the rest of the steps.
     */
    @Override
    protected void initData() {
        try {
            // No null check is made here; these values feed the equals checks in the pattern,
            // passcode and back handlers.
            pkgName1 = getIntent().getStringExtra("lock_package_name");
            actionFrom1 = getIntent().getStringExtra("lock_from");
            packageManager = getPackageManager();
            mLockInfoManager = new CommLockInfoManager(this, getLifecycle());
            initLockPatternView();
            initLayoutBackground();
            LockFormatType();
            // From API 33 a receiver for a non-system action must declare whether it is exported;
            // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
            mGestureUnlockReceiver = new GestureUnlockReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(FINISH_UNLOCK_THIS_APP);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(mGestureUnlockReceiver, filter, RECEIVER_NOT_EXPORTED);
            else registerReceiver(mGestureUnlockReceiver, filter);
            TimberUtil.INSTANCE.log("before fingerprint setup: " + System.currentTimeMillis(), "UnlockAppActivity");
            // The fingerprint area is shown only if the touchId setting (default true) is on, the
            // API is 23 or higher, the service exists, hardware is present, USE_FINGERPRINT is
            // granted, the keyguard is secure and at least one fingerprint is enrolled. Failing
            // any of these hides it.
            if (MainUtil.getInstance().getBoolean("touchId", true)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
                    keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                    if (fingerprintManager == null) {
                        viewFingerPrint.setVisibility(View.GONE);
                    } else {
                        if (!fingerprintManager.isHardwareDetected()) {
                            viewFingerPrint.setVisibility(View.GONE);
                        } else {
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                                viewFingerPrint.setVisibility(View.GONE);
                            } else {
                                // Check whether a secure lock screen is set up
                                if (!keyguardManager.isKeyguardSecure()) {
                                    viewFingerPrint.setVisibility(View.GONE);
                                } else {
                                    // Check whether user has registered at least one fingerprint
                                    if (!fingerprintManager.hasEnrolledFingerprints()) {
                                        viewFingerPrint.setVisibility(View.GONE);
                                    } else {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            viewFingerPrint.setVisibility(View.VISIBLE);
                                            FingerPrintHandler1 mFingerPrintHandler = new FingerPrintHandler1(this, getLifecycle());
                                            mFingerPrintHandler.startAuth(fingerprintManager, null, actionFrom1, pkgName1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    viewFingerPrint.setVisibility(View.GONE);
                }
            } else {
                viewFingerPrint.setVisibility(View.GONE);
            }
            TimberUtil.INSTANCE.log("after fingerprint setup: " + System.currentTimeMillis(), "UnlockAppActivity");
        } catch (Exception e) {
            e.getMessage();
        }


    }

    /**
     * Shows the protected app's icon and label, then applies the saved theme color and background
     * if a theme is selected. If pkgName1 cannot be resolved, getApplicationInfo throws and the
     * whole theme step is skipped through the catch.
     */
    private void initLayoutBackground() {
        try {
            // GET_UNINSTALLED_PACKAGES lets the lookup also find packages whose data is kept after
            // uninstall.
            appInfo = packageManager.getApplicationInfo(pkgName1, PackageManager.GET_UNINSTALLED_PACKAGES);
            iconDrawable = packageManager.getApplicationIcon(appInfo);
            appLabel = packageManager.getApplicationLabel(appInfo).toString();
            mUnLockIcon.setImageDrawable(iconDrawable);
            mUnLockText.setText(appLabel);
            mUnlockFailTip.setText(getString(R.string.password_gestrue_tips));

            TimberUtil.INSTANCE.log("before theme: " + System.currentTimeMillis(), "UnlockAppActivity");
            // A theme id of 0 or more means a theme is selected; the default of -1 leaves the
            // layout's own colors.
            if (MainUtil.getInstance().getInt(AppConstants.THEME_ID_PREF_KEY, -1) >= 0) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and the catch below handles it so the rest of initData still runs.
                int selectedColor = Color.parseColor(MainUtil.getInstance().getString(AppConstants.THEME_COLOR_PREF_KEY));
                number0.setTextColor(selectedColor);
                number1.setTextColor(selectedColor);
                number2.setTextColor(selectedColor);
                number3.setTextColor(selectedColor);
                number4.setTextColor(selectedColor);
                number5.setTextColor(selectedColor);
                number6.setTextColor(selectedColor);
                number7.setTextColor(selectedColor);
                number8.setTextColor(selectedColor);
                number9.setTextColor(selectedColor);
                numberB.setImageTintList(ColorStateList.valueOf(selectedColor));
                editOne.setTextColor(selectedColor);
                editTwo.setTextColor(selectedColor);
                editThree.setTextColor(selectedColor);
                editFour.setTextColor(selectedColor);
                // A single drawable with a one-pixel stroke in the theme color is set as the
                // background of all four fields.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setStroke(1, selectedColor);


                editOne.setBackground(gradientDrawable);
                editTwo.setBackground(gradientDrawable);
                editThree.setBackground(gradientDrawable);
                editFour.setBackground(gradientDrawable);
                mUnlockFailTip.setTextColor(selectedColor);

                mLockPatternView.setLineColorRight(selectedColor);
                mLockPatternView.setPointColor(selectedColor);
                // The saved path is loaded into the full-screen background image with Glide, and
                // the view is made visible first so the image shows once loaded.
                String backgroundPath = MainUtil.getInstance().getString(AppConstants.THEME_BACKGROUND_PREF_KEY);
                ivBackground.setVisibility(View.VISIBLE);
                Glide.with(this).load(backgroundPath).into(ivBackground);
            } else {
                // Without a theme, the fields get the plain rectangle background; a wrong passcode
                // later swaps this for the red version.
                if (appInfo != null) {
                    editOne.setBackgroundResource(R.drawable.rect_bg_noradius);
                    editTwo.setBackgroundResource(R.drawable.rect_bg_noradius);
                    editThree.setBackgroundResource(R.drawable.rect_bg_noradius);
                    editFour.setBackgroundResource(R.drawable.rect_bg_noradius);
                }
            }
            TimberUtil.INSTANCE.log("after theme: " + System.currentTimeMillis(), "UnlockAppActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each time the screen resumes on API 23 or later without overlay permission, the permission
     * dialog is shown again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showOverlayDialog();
            }
        }
    }

    /**
     * Picks the input mode from the LockSystem preference. "Pattern" hides the digit fields and
     * pad and shows the pattern view; "Passcode" does the reverse. Any other value, including the
     * empty default, leaves visibility as the layout sets it.
     */
    public void LockFormatType() {
        TimberUtil.INSTANCE.log("before LockFormatType: " + System.currentTimeMillis(), "UnlockAppActivity");
        String StyleLock;
        StyleLock = prefs.getString("LockSystem", "");
        // The fields are emptied so no leftover digits stay hidden behind the pattern view.
        if (StyleLock.equals("Pattern")) {
            editOne.setText("");
            editTwo.setText("");
            editThree.setText("");
            editFour.setText("");
            mUnlockFailTip.setText("Please enter your pattern");
            groupEditText.setVisibility(View.GONE);
            groupNumPad.setVisibility(View.GONE);
            mLockPatternView.setVisibility(View.VISIBLE);
        }
        if (StyleLock.equals("Passcode")) {
            groupEditText.setVisibility(View.VISIBLE);
            groupNumPad.setVisibility(View.VISIBLE);
            mLockPatternView.setVisibility(View.GONE);
            editOne.requestFocus();
            mUnlockFailTip.setText("Please enter your passcode");
        }
        TimberUtil.INSTANCE.log("after LockFormatType: " + System.currentTimeMillis(), "UnlockAppActivity");
    }

    /**
     * Connects the pattern view to a listener that checks each finished pattern with
     * LockPatternUtils. The success path matches the one in next(); the failure path updates the
     * tip, counts the attempt and clears the drawing after a delay.
     */
    private void initLockPatternView() {
        TimberUtil.INSTANCE.log("before initLockPatternView: " + System.currentTimeMillis(), "UnlockAppActivity");
        mLockPatternView.setLineColorRight(Color.BLACK);
        mLockPatternUtils = new LockPatternUtils(this);
        mPatternViewPattern = new LockPatternViewPattern(mLockPatternView);
        mPatternViewPattern.setPatternListener(new LockPatternViewPattern.onPatternListener() {
            @Override
            public void onPatternDetected(List<LockPatternView.Cell> cellList) {

                // On a correct pattern, a launch from the lock main activity continues to
                // the main screen. Any other launch records the unlock for pkgName1
                // and closes this screen.
                if (mLockPatternUtils.checkPattern(cellList)) {
                    // Fingerprint listening is stopped first, so a fingerprint match cannot fire a
                    // second unlock once the pattern has succeeded.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        FingerPrintHandler1 fingerPrintHandler = new FingerPrintHandler1(getApplicationContext(), getLifecycle());
                        fingerPrintHandler.stopFingerAuth();
                    }
                    mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                    if (actionFrom1.equals("lock_from_lock_main_activity")) {
                        startActivity(new Intent(UnlockAppActivity.this, NewMainActivity.class));
                        TimberUtil.INSTANCE.log("passwordCorrect: " + System.currentTimeMillis(), "UnlockAppActivity");
                        finish();

                    } else {
                        // The package name is saved, and a broadcast limited to this app carries
                        // the unlock time and package. The unlock is then recorded through
                        // CommLockInfoManager and stored as an analytic entry before the screen
                        // closes.
                        MainUtil.getInstance().putString("last_load_package_name", pkgName1);
                        Intent intent = new Intent("UNLOCK_ACTION");
                        intent.setPackage(getPackageName());
                        intent.putExtra("LOCK_SERVICE_LASTTIME", System.currentTimeMillis());
                        intent.putExtra("LOCK_SERVICE_LASTAPP", pkgName1);
                        sendBroadcast(intent);
                        mLockInfoManager.unlockCommApplication(pkgName1);
                        CommonRepository repository = new CommonRepository(UnlockAppActivity.this);
                        repository.insertAnalytic(pkgName1, DateAndTimeUtil.toStringDateAndTime(calendar));
                        TimberUtil.INSTANCE.log("passwordCorrect: " + System.currentTimeMillis(), "UnlockAppActivity");
                        finish();
                    }
                    // finish() does not return early, so these tip updates still run after either
                    // branch above.
                    mUnlockFailTip.setText(R.string.correctPatternInputTip);
                    mUnlockFailTip.setTextColor(ContextCompat.getColor(UnlockAppActivity.this, R.color.white));
                } else {
                    mUnlockFailTip.setText(R.string.wrong_pattern_Tip);
                    mUnlockFailTip.setTextColor(ContextCompat.getColor(UnlockAppActivity.this, R.color.color_wrong_passcode));

                    mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    // Patterns shorter than four cells are not counted and are only cleared after
                    // 500 ms.
                    if (cellList.size() >= 4) {
                        mFailedPatternAttemptsSinceLastTimeout++;
                        // Retries left after this attempt: the first counted failure gives 3 and
                        // the fourth gives 0. From the fifth counted failure the value is
                        // negative, so the error text and the intrude broadcast stop.
                        int retry = 4 - mFailedPatternAttemptsSinceLastTimeout;
                        if (retry >= 0) {
                            mUnlockFailTip.setText(UnlockAppActivity.this.getResources().getString(R.string.password_error_count));
                            if(prefs.getBoolean(AppConstants.INTRUDE_ENABLED, false)) {
                                Intent intent = new Intent(UnlockAppActivity.this, PhoneUnlockedReceiver.class);
                                intent.setAction(UNLOCK_WRONG);
                                intent.putExtra(INTENT_EXTRAS_IS_RETRY, isRetry);
                                intent.putExtra(INTENT_EXTRAS_PACKAGE_NAME, pkgName1);
                                UnlockAppActivity.this.sendBroadcast(intent);
                            }
                        }

                    } else {
                        mLockPatternView.postDelayed(mClearPatternRunnable, 500);
                    }

                    if (mFailedPatternAttemptsSinceLastTimeout >= 3) {
                        mLockPatternView.postDelayed(mClearPatternRunnable, 500);
                    }
                    if (mFailedPatternAttemptsSinceLastTimeout >= 4) {
                        mLockPatternView.postDelayed(mClearPatternRunnable, 500);
                    } else {
                        mLockPatternView.postDelayed(mClearPatternRunnable, 500);
                    }
                    // Set after every wrong pattern, counted or not, so the next broadcast reports
                    // a repeat attempt.
                    isRetry = true;

                }
            }

        });
        // The listener wrapper is attached only after its callback is set, so the first pattern
        // already reaches the check above.
        mLockPatternView.setOnPatternListener(mPatternViewPattern);
        mLockPatternView.setTactileFeedbackEnabled(true);
        TimberUtil.INSTANCE.log("after initLockPatternView: " + System.currentTimeMillis(), "UnlockAppActivity");
    }

    /**
     * Posted with a 500 ms delay after a wrong pattern, so the error display stays visible briefly
     * before the grid is cleared.
     */
    private Runnable mClearPatternRunnable = new Runnable() {

        public void run() {
            mLockPatternView.clearPattern();
        }
    };

    @Override
    protected void initAction() {

    }

    /**
     * TYPE_NULL stops a soft keyboard from being used, so digits arrive only through onClick.
     * Password transformation masks each digit once entered.
     */
    protected void setupEditText(EditText editText) {
        editText.setInputType(InputType.TYPE_NULL);
        editText.setFilters(filters);
        editText.setOnTouchListener(touchListener);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Touching any field wipes the whole entry and starts again at the first field. Returning
     * false lets the touch's normal handling go on.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.performClick();
            clearFields();
            return false;
        }
    };

    /**
     * Empties all four fields and moves focus back to the first after 200 ms, so the next digit
     * typed lands in editOne.
     */
    private void clearFields() {
        editOne.setText("");
        editTwo.setText("");
        editThree.setText("");
        editFour.setText("");
        editOne.postDelayed(new Runnable() {
            @Override
            public void run() {
                editOne.requestFocus();
            }
        }, 200);
    }

    /**
     * Focus marks the next empty field, so deleting clears the field before it and moves focus
     * there. For example, with two digits typed, editThree has focus and delete clears editTwo.
     * With editOne focused there is nothing earlier and nothing happens.
     */
    private void onDeleteKey() {
        if (editOne.isFocused()) {
            return;
        }
        if (editTwo.isFocused()) {
            editOne.requestFocus();
            editOne.setText("");
            return;
        }
        if (editThree.isFocused()) {
            editTwo.requestFocus();
            editTwo.setText("");
            return;
        }
        if (editFour.isFocused()) {
            editThree.requestFocus();
            editThree.setText("");
        }
    }

    /**
     * Lets only a single digit 0 to 9 through.
     */
    private InputFilter numberFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A multi-character source, such as the "-1" produced when no key matched in onClick,
            // is rejected as a whole.
            if (source.length() > 1) {
                return "";
            } else if (source.length() == 0) {
                return null;
            } else {
                try {
                    // A non-digit such as "a" throws NumberFormatException and is rejected; "7"
                    // parses and comes back as "7".
                    int number = Integer.parseInt(source.toString());

                    if (number < 0) {
                        return "";
                    } else if (number > 9) {
                        return "";
                    } else {
                        return String.valueOf(number);
                    }
                } catch (NumberFormatException exception) {
                    return "";
                }
            }
        }
    };

    /**
     * super is not called, so back never simply closes the lock. A launch from finish goes to the
     * home screen, a launch from the lock main screen just finishes, and any other source opens
     * NewMainActivity.
     */
    @Override
    public void onBackPressed() {
        if (actionFrom1.equals("lock_from_finish")) {
            LockUtil.goHome(this);
        } else if (actionFrom1.equals("lock_from_lock_main_activity")) {
            TimberUtil.INSTANCE.log("passwordCorrect: " + System.currentTimeMillis(), "UnlockAppActivity");
            finish();
        } else {
            startActivity(new Intent(this, NewMainActivity.class));
        }
    }

    /**
     * Reads the digit from the pressed key's label and writes it into the focused field, then
     * moves focus on and clears the next field. Once all four fields hold a digit, next() checks
     * the code.
     */
    @Override
    public void onClick(View view) {
        int key = -1;
        String keyPressed;

        // Labels are parsed instead of tied to fixed values because initNumPad may have shuffled
        // them.
        if (view.getId() == app.locker.fingerprint.applock.lockapps.R.id.number0) {
            key = Integer.parseInt(number0.getText().toString());
        }
        else if (view.getId() == app.locker.fingerprint.applock.lockapps.R.id.number1) {
            key = Integer.parseInt(number1.getText().toString());
        }
        else if (view.getId() == app.locker.fingerprint.applock.lockapps.R.id.number2) {
            key = Integer.parseInt(number2.getText().toString());

        }
        else if (view.getId() == app.locker.fingerprint.applock.lockapps.R.id.number3) {
            key = Integer.parseInt(number3.getText().toString());

        }
        else if (view.getId() == app.locker.fingerprint.applock.lockapps.R.id.number4) {
            key = Integer.parseInt(number4.getText().toString());

        }
        else if (view.getId() == app.locker.fingerprint.applock.lockapps.R.id.number5) {
            key = Integer.parseInt(number5.getText().toString());

        }
        else if (view.getId() == app.locker.fingerprint.applock.lockapps.R.id.number6) {
            key = Integer.parseInt(number6.getText().toString());

        }
        else if (view.getId() == app.locker.fingerprint.applock.lockapps.R.id.number7) {
            key = Integer.parseInt(number7.getText().toString());

        }
        else if (view.getId() == app.locker.fingerprint.applock.lockapps.R.id.number8) {
            key = Integer.parseInt(number8.getText().toString());

        }
        else if (view.getId() == app.locker.fingerprint.applock.lockapps.R.id.number9) {
            key = Integer.parseInt(number9.getText().toString());

        }

        keyPressed = String.valueOf(key);

        // Only the focused field gets the digit, so entry follows focus: editOne, then editTwo,
        // editThree and editFour. A digit typed while editFour is focused replaces its content.
        if (editOne.isFocused()) {
            editOne.setText(keyPressed);
            editTwo.requestFocus();
            editTwo.setText("");
        } else if (editTwo.isFocused()) {
            editTwo.setText(keyPressed);
            editThree.requestFocus();
            editThree.setText("");
        } else if (editThree.isFocused()) {
            editThree.setText(keyPressed);
            editFour.requestFocus();
            editFour.setText("");
        } else if (editFour.isFocused()) {
            editFour.setText(keyPressed);
        }

        // Any empty field means the code is incomplete, and the method returns without checking.
        if (!(editFour.getText().toString().length() > 0
                && editThree.getText().toString().length() > 0
                && editTwo.getText().toString().length() > 0
                && editOne.getText().toString().length() > 0)) {
            return;
        }
        next();
    }

    /**
     * Joins the four digits, resets the fields for the next try, then checks the code. A correct
     * code unlocks after 500 ms; a wrong one reshuffles the pad, marks the fields red and may
     * broadcast the failure.
     */
    private void next() {
        LockPatternUtils mLockPatternUtils = new LockPatternUtils(this);
        String passCode = editOne.getText().toString() + editTwo.getText().toString()
                + editThree.getText().toString() + editFour.getText();
        // Fields are cleared before the check, so both a correct and a wrong code leave empty
        // fields with focus on editOne.
        editOne.setText("");
        editTwo.setText("");
        editThree.setText("");
        editFour.setText("");
        editOne.requestFocus();

        // With four one-character fields the joined code is normally four characters; any other
        // length is ignored without an error.
        if (passCode.length() == passcodeLength) {
            if (mLockPatternUtils.checkPasscode(passCode)) {
                // The success steps run 500 ms later on the main thread and follow the same
                // branches as the pattern success path.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            FingerPrintHandler1 fingerPrintHandler = new FingerPrintHandler1(getApplicationContext(), getLifecycle());
                            fingerPrintHandler.stopFingerAuth();
                        }
                        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                        if (actionFrom1.equals("lock_from_lock_main_activity")) {
                            startActivity(new Intent(UnlockAppActivity.this, NewMainActivity.class));
                            TimberUtil.INSTANCE.log("passwordCorrect: " + System.currentTimeMillis(), "UnlockAppActivity");
                            finish();

                        } else {
                            MainUtil.getInstance().putString("last_load_package_name", pkgName1);
                            Intent intent = new Intent("UNLOCK_ACTION");
                            intent.setPackage(getPackageName());
                            intent.putExtra("LOCK_SERVICE_LASTTIME", System.currentTimeMillis());
                            intent.putExtra("LOCK_SERVICE_LASTAPP", pkgName1);
                            sendBroadcast(intent);
                            mLockInfoManager.unlockCommApplication(pkgName1);
                            CommonRepository repository = new CommonRepository(UnlockAppActivity.this);
                            repository.insertAnalytic(pkgName1, DateAndTimeUtil.toStringDateAndTime(calendar));
                            TimberUtil.INSTANCE.log("passwordCorrect: " + System.currentTimeMillis(), "UnlockAppActivity");
                            finish();
                        }
                    }
                }, 500);
            } else {
                // The labels are reshuffled so the next attempt uses a new key layout.
                if (prefs.getBoolean(AppConstants.LOCK_RANDOM_KEYBOARD, false)) {
                    initNumPad();
                }
                //wrong
                mUnlockFailTip.setText(R.string.wrong_passcode_Tip);
                mUnlockFailTip.setTextColor(ContextCompat.getColor(this, R.color.color_wrong_passcode));

                editOne.setBackgroundResource(R.drawable.rect_bg_noradius_red);
                editTwo.setBackgroundResource(R.drawable.rect_bg_noradius_red);
                editThree.setBackgroundResource(R.drawable.rect_bg_noradius_red);
                editFour.setBackgroundResource(R.drawable.rect_bg_noradius_red);

                // The broadcast to PhoneUnlockedReceiver goes out only when the intrude setting is
                // on, and isRetry changes only inside this branch.
                if(prefs.getBoolean(AppConstants.INTRUDE_ENABLED, false)) {
                    Intent intent = new Intent(UnlockAppActivity.this, PhoneUnlockedReceiver.class);
                    intent.setAction(UNLOCK_WRONG);
                    intent.putExtra(INTENT_EXTRAS_IS_RETRY, isRetry);
                    intent.putExtra(INTENT_EXTRAS_PACKAGE_NAME, pkgName1);
                    this.sendBroadcast(intent);
                    isRetry = true;
                }
            }
        }
    }

    /**
     * Unregistering can throw IllegalArgumentException if initData failed before registering; that
     * case is caught so the destroy still completes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGestureUnlockReceiver != null) {
            try {
                unregisterReceiver(mGestureUnlockReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        TimberUtil.INSTANCE.log("ondestroy: " + System.currentTimeMillis(), "UnlockAppActivity");
    }

    @Override
    protected void onStop() {
        super.onStop();
        TimberUtil.INSTANCE.log("onstop: " + System.currentTimeMillis(), "UnlockAppActivity");

    }

    /**
     * Registered in initData for FINISH_UNLOCK_THIS_APP; on that action it closes this screen
     * without going through any unlock path here.
     */
    private class GestureUnlockReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(FINISH_UNLOCK_THIS_APP)) {
                TimberUtil.INSTANCE.log("passwordCorrect: " + System.currentTimeMillis(), "UnlockAppActivity");
                finish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlock_app;
    }
}
