/*
 * Builds the settings screen. onCreateView inflates the layout and stores each row, switch and
 * label in fields, and onViewCreated then wires listeners to them, so those fields must be set
 * before onViewCreated runs. Three switches mirror boolean preferences read and written through
 * the MainUtil singleton, and each toggle is saved at once. Row clicks all go to one onClick that
 * branches on view id to start an activity, push a screen into the host activity's
 * flFragContainer, show a rating dialog or open a share chooser. Most actions also increment the
 * shared AdUtils.adCounter and call showInterAd.
 */
package com.calvetec.applocker.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvetec.applocker.R;
import com.calvetec.applocker.activities.protect.FinalChangePasswordActivity;
import com.calvetec.applocker.activities.setting.Intrude.IntrudeSelfieActivity;
import com.calvetec.applocker.activities.themes.AllThemesActivity;
import com.calvetec.applocker.base.AppConstants;
import com.calvetec.applocker.utils.AdUtils;
import com.calvetec.applocker.utils.MainUtil;
import com.calvetec.applocker.widget.RatingDialog;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * These view fields stay null until onCreateView assigns them, and onViewCreated dereferences
     * every one of them.
     */
    RelativeLayout rl_changeicon, rl_intrude, rl_screenlocktime, rl_pattern, rl_passcode, rl_rate,
            rl_share, rl_recovery, rl_themes;
    SwitchMaterial switch_touchid, switch_screen_off, switch_random_keyboard;
    TextView txt_type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        rl_changeicon = view.findViewById(R.id.rl_changeicon);
        rl_intrude = view.findViewById(R.id.rl_intrude);
        rl_screenlocktime = view.findViewById(R.id.rl_screenlocktime);
        rl_pattern = view.findViewById(R.id.rl_pattern);
        rl_passcode = view.findViewById(R.id.rl_passcode);
        rl_rate = view.findViewById(R.id.rl_rate);
        rl_share = view.findViewById(R.id.rl_share);
        rl_recovery = view.findViewById(R.id.rl_recovery);
        rl_themes = view.findViewById(R.id.rl_themes);
        switch_touchid = view.findViewById(R.id.switch_touchid);
        switch_screen_off = view.findViewById(R.id.switch_screen_off);
        switch_random_keyboard = view.findViewById(R.id.switch_random_keyboard);
        txt_type = view.findViewById(R.id.txt_type);
        return view;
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

        // The stored state is applied before the listener is attached, so restoring it does not
        // fire the listener, bump the ad counter or write the preference back. The touch ID
        // preference defaults to on when nothing has been stored yet.
        switch_touchid.setChecked(MainUtil.getInstance().getBoolean("touchId", true));
        switch_touchid.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The counter is bumped before showInterAd is called, so that call already sees the
            // incremented value.
            AdUtils.adCounter++;
            AdUtils.showInterAd(getContext(),null);
            MainUtil.getInstance().putBoolean("touchId", isChecked);
        });
        switch_random_keyboard.setChecked(MainUtil.getInstance()
                .getBoolean(AppConstants.LOCK_RANDOM_KEYBOARD, false));
        // Unlike the other two switches, this one only saves the new state and never touches the
        // ad counter.
        switch_random_keyboard.setOnCheckedChangeListener((buttonView, isChecked) -> MainUtil.getInstance()
                .putBoolean(AppConstants.LOCK_RANDOM_KEYBOARD, isChecked));

        // Auto screen lock defaults to off when no value has been stored.
        switch_screen_off.setChecked(MainUtil.getInstance().getBoolean("lock_auto_screen", false));
        switch_screen_off.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AdUtils.adCounter++;
            AdUtils.showInterAd(getContext(),null);
            MainUtil.getInstance().putBoolean("lock_auto_screen", isChecked);
        });
    }

    @Override
    public void onClick(View view) {
        // The pattern and passcode rows run identical code: both open the same password change
        // activity, then bump the ad counter.
        if (view.getId() == R.id.rl_pattern) {
            startActivity(new Intent(getContext(), FinalChangePasswordActivity.class));
            AdUtils.adCounter++;
            AdUtils.showInterAd(getContext(),null);
        } else if (view.getId() == R.id.rl_passcode) {
            startActivity(new Intent(getContext(), FinalChangePasswordActivity.class));
            AdUtils.adCounter++;
            AdUtils.showInterAd(getContext(),null);
        } else if (view.getId() == R.id.rl_rate) {
            // The child fragment manager ties the dialog to this fragment's lifecycle rather than
            // the activity's.
            new RatingDialog().show(getChildFragmentManager(), "RatingDialog");
        } else if (view.getId() == R.id.rl_share) {
            // A plain-text ACTION_SEND wrapped in a chooser lets the user pick the target app each
            // time, even if a default handler exists.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareMessage = "Hey, I found an awesome applocker on playstore. "
                    + "https://play.google.com/store/apps/details?id=app.locker.fingerprint.applock.lockapps";
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(intent, "Share..."));
        } else if (view.getId() == R.id.rl_changeicon) {
            AdUtils.adCounter++;
            AdUtils.showInterAd(getContext(),null);
            FragmentChangeIcon fragmentChangeIcon = new FragmentChangeIcon();
            // add rather than replace keeps this settings fragment underneath, and addToBackStack
            // lets Back remove the new screen and show settings again.
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.flFragContainer, fragmentChangeIcon, "").addToBackStack(null).commit();
        } else if (view.getId() == R.id.rl_screenlocktime) {
            AdUtils.adCounter++;
            AdUtils.showInterAd(getContext(),null);
            ScreenLockTimerFragment screenLockTimerFragment = new ScreenLockTimerFragment();
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.flFragContainer, screenLockTimerFragment, "").addToBackStack(null).commit();
        } else if (view.getId() == R.id.txt_type) {
            // Here the ad call comes before startActivity, the reverse of the pattern and passcode
            // branches, which open the activity first.
            AdUtils.adCounter++;
            AdUtils.showInterAd(getContext(),null);
            startActivity(new Intent(getContext(), FinalChangePasswordActivity.class));
        } else if (view.getId() == R.id.rl_intrude) {
            AdUtils.adCounter++;
            AdUtils.showInterAd(getContext(),null);
            startActivity(new Intent(getContext(), IntrudeSelfieActivity.class));
        } else if (view.getId() == R.id.rl_recovery) {
            AdUtils.adCounter++;
            AdUtils.showInterAd(getContext(),null);
            RecoveryBackupFragment recoveryBackupFragment = new RecoveryBackupFragment();
            // The recovery screen is stacked the same way as the icon and timer screens, so Back
            // returns to settings.
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.flFragContainer, recoveryBackupFragment, "").addToBackStack(null).commit();
        } else if (view.getId() == R.id.rl_themes) {
            // Opening themes is one of the three click actions that do not touch the ad counter,
            // along with rate and share.
            startActivity(new Intent(getContext(), AllThemesActivity.class));
        }
    }
}
