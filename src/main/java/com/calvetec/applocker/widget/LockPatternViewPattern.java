package com.calvetec.applocker.widget;

import java.util.List;

/**
 * Listens to a {@link LockPatternView} and passes on only the finished pattern, which is all the
 * screens act on.
 */
public class LockPatternViewPattern implements LockPatternView.OnPatternListener {

    public interface onPatternListener {
        void onPatternDetected(List<LockPatternView.Cell> pattern);
    }

    private final LockPatternView lockPatternView;
    private onPatternListener patternListener;

    public LockPatternViewPattern(LockPatternView lockPatternView) {
        this.lockPatternView = lockPatternView;
    }

    public void setPatternListener(onPatternListener patternListener) {
        this.patternListener = patternListener;
    }

    @Override
    public void onPatternStart() {
        // A new stroke starts from the normal look, whatever the last result showed.
        lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (pattern != null && patternListener != null) {
            patternListener.onPatternDetected(pattern);
        }
    }
}
