package com.calvetec.applocker.gesture.presenter;

import android.content.Context;

import com.calvetec.applocker.gesture.contract.GestureCreateContract;
import com.calvetec.applocker.model.LockStage;
import com.calvetec.applocker.utils.LockPatternUtils;
import com.calvetec.applocker.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the choose-pattern screen through its stages: a first pattern shorter than
 * {@link LockPatternUtils#MIN_LOCK_PATTERN_SIZE} cells is refused; a long enough one is kept and
 * must be drawn again; the same pattern confirms it, another one is refused and may be retried.
 */
public class GestureCreatePresenter implements GestureCreateContract.Presenter {
    private final Context context;
    private final GestureCreateContract.View view;

    public GestureCreatePresenter(Context context, GestureCreateContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern, List<LockPatternView.Cell> chosenPattern,
                                  LockStage uiStage) {
        if (pattern == null) return;
        if (uiStage == LockStage.NeedToConfirm || uiStage == LockStage.ConfirmWrong) {
            updateStage(pattern.equals(chosenPattern) ? LockStage.ChoiceConfirmed : LockStage.ConfirmWrong);
        } else if (uiStage == LockStage.Introduction || uiStage == LockStage.ChoiceTooShort) {
            if (pattern.size() < LockPatternUtils.MIN_LOCK_PATTERN_SIZE) {
                updateStage(LockStage.ChoiceTooShort);
            } else {
                view.updateChosenPattern(new ArrayList<>(pattern));
                updateStage(LockStage.FirstChoiceValid);
            }
        }
    }

    private void updateStage(LockStage stage) {
        view.updateUiStage(stage);
        if (stage == LockStage.ChoiceTooShort) {
            view.updateLockTip(context.getString(stage.headerMessage, LockPatternUtils.MIN_LOCK_PATTERN_SIZE), true);
        } else {
            view.setHeaderMessage(stage.headerMessage);
        }
        boolean wrong = stage == LockStage.ChoiceTooShort || stage == LockStage.ConfirmWrong;
        view.lockPatternViewConfiguration(stage.patternEnabled,
                wrong ? LockPatternView.DisplayMode.Wrong : LockPatternView.DisplayMode.Correct);
        switch (stage) {
            case Introduction:
                view.Introduction();
                break;
            case HelpScreen:
                view.HelpScreen();
                break;
            case ChoiceTooShort:
                view.ChoiceTooShort();
                break;
            case FirstChoiceValid:
                // No continue button: the screen goes straight on to the confirmation.
                view.moveToStatusTwo();
                updateStage(LockStage.NeedToConfirm);
                break;
            case NeedToConfirm:
                view.clearPattern();
                break;
            case ConfirmWrong:
                view.ConfirmWrong();
                break;
            case ChoiceConfirmed:
                view.ChoiceConfirmed();
                break;
        }
    }
}
