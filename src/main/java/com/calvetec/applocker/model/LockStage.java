package com.calvetec.applocker.model;

import androidx.annotation.StringRes;

import com.calvetec.applocker.R;

/**
 * The stages of choosing a pattern, as on the platform's choose-pattern screen: draw one of at
 * least four cells, then draw it again to confirm.
 */
public enum LockStage {
    Introduction(R.string.lock_recording_intro_header, true),
    HelpScreen(R.string.lock_settings_help_how_to_record, false),
    ChoiceTooShort(R.string.lock_recording_incorrect_too_short, true),
    FirstChoiceValid(R.string.lock_pattern_entered_header, false),
    NeedToConfirm(R.string.lock_need_to_confirm, true),
    ConfirmWrong(R.string.lock_need_to_unlock_wrong, true),
    ChoiceConfirmed(R.string.lock_pattern_confirmed_header, false);

    @StringRes
    public final int headerMessage;
    public final boolean patternEnabled;

    LockStage(@StringRes int headerMessage, boolean patternEnabled) {
        this.headerMessage = headerMessage;
        this.patternEnabled = patternEnabled;
    }
}
