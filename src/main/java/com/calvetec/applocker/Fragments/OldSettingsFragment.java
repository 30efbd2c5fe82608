/*
 * Settings screen that shows stored lock options and reacts to taps on its rows. onCreateView
 * inflates the layout and stores every view in a field, and onViewCreated then uses those fields,
 * so the two must run in that order. onViewCreated wires the rows to onClick, counts intruder
 * records from the last day into a badge, and loads saved preference values into the switches.
 * onClick sends most taps to logSettingClick, which logs an analytics event only if
 * mFirebaseAnalytics was set. Some rows also open a dialog, a share chooser or the themes screen
 * through startActivityIfNotNull.
 */
package com.calvetec.applocker.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.calvetec.applocker.MyApp;
import com.calvetec.applocker.R;
import com.calvetec.applocker.activities.themes.AllThemesActivity;
import com.calvetec.applocker.base.AppConstants;
import com.calvetec.applocker.model.IntrudeModel;
import com.calvetec.applocker.utils.DateAndTimeUtil;
import com.calvetec.applocker.utils.MainUtil;
import com.calvetec.applocker.viewmodels.MyViewModelProviderFactory;
import com.calvetec.applocker.viewmodels.OldHomeViewModel;
import com.calvetec.applocker.widget.RatingDialog;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.safedk.android.utils.Logger;

import java.util.Calendar;
import java.util.List;

@Deprecated
public class OldSettingsFragment extends Fragment implements View.OnClickListener {

    RelativeLayout rl_changeicon;
    ConstraintLayout rl_intrude;
    RelativeLayout rl_pattern;
    RelativeLayout rl_passcode;
    RelativeLayout rl_rate;
    RelativeLayout rl_screenlocktime;
    RelativeLayout rl_share;
    RelativeLayout rl_recovery;
    RelativeLayout rl_themes;
    SwitchMaterial switch_touchid, switch_screen_off, switch_random_keyboard, switch_new_app_popup;
    Button btnJoinTelegram;
    TextView txt_type;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Shows how many intruder records fall in the last 24 hours; hidden again when the intruder
     * row is tapped.
     */
    TextView tvBadge;

    OldHomeViewModel homeViewModel;

    public OldSettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Visible only while no recovery email is stored.
     */
    ImageView ivNudge;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        rl_changeicon = rootView.findViewById(R.id.rl_changeicon);
        rl_intrude = rootView.findViewById(R.id.rl_intrude);
        rl_screenlocktime = rootView.findViewById(R.id.rl_screenlocktime);
        rl_pattern = rootView.findViewById(R.id.rl_pattern);
        rl_passcode = rootView.findViewById(R.id.rl_passcode);
        rl_rate = rootView.findViewById(R.id.rl_rate);
        rl_share = rootView.findViewById(R.id.rl_share);
        rl_recovery = rootView.findViewById(R.id.rl_recovery);
        rl_themes = rootView.findViewById(R.id.rl_themes);

        switch_touchid = rootView.findViewById(R.id.switch_touchid);
        switch_screen_off = rootView.findViewById(R.id.switch_screen_off);
        switch_random_keyboard = rootView.findViewById(R.id.switch_random_keyboard);
        switch_new_app_popup = rootView.findViewById(R.id.switch_new_app_popup);
        btnJoinTelegram = rootView.findViewById(R.id.button2);
        txt_type = rootView.findViewById(R.id.txt_type);
        // These two ids come from a different R class than the other lookups, so they resolve
        // through that package's resources.
        ivNudge = rootView.findViewById(app.locker.fingerprint.applock.lockapps.R.id.ivNudge);
        tvBadge = rootView.findViewById(app.locker.fingerprint.applock.lockapps.R.id.tvBadge);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rl_changeicon.setOnClickListener(this);
        rl_intrude.setOnClickListener(this);
        rl_screenlocktime.setOnClickListener(this);
        rl_pattern.setOnClickListener(this);
        rl_passcode.setOnClickListener(this);
        rl_rate.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        rl_recovery.setOnClickListener(this);
        txt_type.setOnClickListener(this);
        rl_themes.setOnClickListener(this);

        // The view model is built only while the fragment has an activity, and the factory is
        // given that activity.
        if (getActivity() != null) {
            MyViewModelProviderFactory factory = new MyViewModelProviderFactory(getActivity());
            homeViewModel = factory.create(OldHomeViewModel.class);
            // Observing with the view lifecycle owner detaches the observer when the view is
            // destroyed, so a later update never reaches a stale tvBadge.
            homeViewModel.getIntrudeData().observe(getViewLifecycleOwner(), new Observer<List<IntrudeModel>>() {
                @Override
                public void onChanged(List<IntrudeModel> intrudeModels) {
                    // The cutoff is exactly one day back, and after() is strict. At 10:00 today, a
                    // record from 11:00 yesterday counts, but one from 09:00 yesterday does not.
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DAY_OF_MONTH, -1); // Time now minus 24 hours

                    int count = 0;
                    for (IntrudeModel intrudeModel : intrudeModels) {
                        if (DateAndTimeUtil.parseDateAndTime(intrudeModel.getDateTime()).after(cal)) {
                            count++;
                        }
                    }
                    // A zero count leaves the badge's visibility as it was.
                    if (count > 0) {
                        tvBadge.setText(String.valueOf(count));
                        tvBadge.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        // Without a context mFirebaseAnalytics stays null, and every logging call below then skips
        // its event.
        if (getContext() != null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        }

        // The empty default means a missing key is treated the same as an empty stored email.
        if (MainUtil.getInstance().getString(AppConstants.RECOVERY_EMAIL, "").isEmpty()) {
            ivNudge.setVisibility(View.VISIBLE);
        }

        // If the key was never written, the switch starts checked.
        switch_touchid.setChecked(MainUtil.getInstance().getBoolean("touchId", true));//true default for new users
        switch_touchid.setOnCheckedChangeListener((buttonView, isChecked) -> {

        });

        switch_random_keyboard.setChecked(MainUtil.getInstance().getBoolean(AppConstants.LOCK_RANDOM_KEYBOARD, false));
        switch_random_keyboard.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each toggle is written to storage right away, so the stored value always matches the
            // switch.
            MainUtil.getInstance().putBoolean(AppConstants.LOCK_RANDOM_KEYBOARD, isChecked);
        });

        switch_screen_off.setChecked(MainUtil.getInstance().getBoolean("lock_auto_screen", false));
        switch_screen_off.setOnCheckedChangeListener((buttonView, isChecked) -> {

        });

        switch_new_app_popup.setChecked(MainUtil.getInstance().getBoolean(AppConstants.IS_NEW_APP_POPUP_ENABLED, true));//true default for new users
        switch_new_app_popup.setOnCheckedChangeListener((buttonView, isChecked) -> {

        });
        // Any exception from building or starting the view intent is caught and printed, for
        // example when no app can handle it.
        btnJoinTelegram.setOnClickListener(view1 -> {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://t.me/examplechannel"));
                startActivityIfNotNull(this, i);
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * Dispatches on the id of the tapped view. An id with no matching branch does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_pattern) {
            logSettingClick("Change Password");
        } else if (v.getId() == R.id.rl_passcode) {
            // The pattern and passcode rows log the same label, so analytics cannot tell them
            // apart.
            logSettingClick("Change Password");
        } else if (v.getId() == R.id.rl_rate) {
            logSettingClick("Rate us");
            RatingDialog ratingDialog = new RatingDialog();
            // The child fragment manager keeps the dialog tied to this fragment rather than to the
            // activity.
            ratingDialog.show(getChildFragmentManager(), "RatingDialog");
        } else if (v.getId() == R.id.rl_share) {
            logSettingClick("Share with friends");

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "Hey, I found an awesome applocker on playstore. https://play.google.com/store/apps/details?id=com.example.guard";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // Wrapping the send intent in a chooser asks the user to pick a target app each time.
            startActivityIfNotNull(this,
                    Intent.createChooser(sharingIntent, "Share..."));

        } else if (v.getId() == R.id.rl_changeicon) {
            logSettingClick("Change Icon");
        } else if (v.getId() == R.id.rl_screenlocktime) {
            logSettingClick("Screen Lock Time");
        } else if (v.getId() == R.id.txt_type) {

        } else if (v.getId() == R.id.rl_intrude) {
            if (mFirebaseAnalytics != null) {
                // This row logs its own event name with an empty bundle instead of going through
                // logSettingClick.
                mFirebaseAnalytics.logEvent("openedIntruderSelfie_Settings", new Bundle());
            }
            // Hiding the badge here clears the recent intruder count until the observer shows it
            // again.
            tvBadge.setVisibility(View.GONE);
        } else if (v.getId() == R.id.rl_recovery) {
            logSettingClick("Recovery Backup");
        } else if (v.getId() == R.id.rl_themes) {
            logSettingClick("Themes");
            // getContext() is used as the launch context, so the fragment must still be attached
            // when this runs.
            startActivityIfNotNull(this,
                    new Intent(getContext(), AllThemesActivity.class));
        }
    }

    /**
     * The parameter key is MyApp.currentAppName followed by "_clickedOn". For example, a name "X"
     * and a tap on the share row log settingsClicked with X_clickedOn = "Share with friends".
     */
    private void logSettingClick(String s) {
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(MyApp.currentAppName + "_clickedOn", s);
            mFirebaseAnalytics.logEvent("settingsClicked", bundle);
        }
    }

    // Logs the call, then starts the activity unless the intent is null
    public static void startActivityIfNotNull(OldSettingsFragment fragment,
            Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/calvetec/applocker/Fragments/OldSettingsFragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Fragment.startActivity throws IllegalStateException if the fragment is not attached to
        // an activity.
        fragment.startActivity(intent);
    }
}
