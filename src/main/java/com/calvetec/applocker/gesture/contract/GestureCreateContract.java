package com.calvetec.applocker.gesture.contract;

import com.calvetec.applocker.base.BasePresenter;
import com.calvetec.applocker.base.BaseView;
import com.calvetec.applocker.model.LockStage;
import com.calvetec.applocker.widget.LockPatternView;

import java.util.List;

/** What the pattern-choosing presenter asks of its screen, and what the screen asks of it. */
public interface GestureCreateContract {

    interface View extends BaseView<Presenter> {
        void updateUiStage(LockStage stage);

        void updateChosenPattern(List<LockPatternView.Cell> chosenPattern);

        void updateLockTip(String tip, boolean clear);

        void setHeaderMessage(int headerMessage);

        void moveToStatusTwo();

        void lockPatternViewConfiguration(boolean patternEnabled, LockPatternView.DisplayMode displayMode);

        void HelpScreen();

        void Introduction();

        void ChoiceTooShort();

        void clearPattern();

        void ConfirmWrong();

        void ChoiceConfirmed();
    }

    interface Presenter extends BasePresenter {
        void onPatternDetected(List<LockPatternView.Cell> pattern, List<LockPatternView.Cell> chosenPattern,
                               LockStage uiStage);
    }
}
