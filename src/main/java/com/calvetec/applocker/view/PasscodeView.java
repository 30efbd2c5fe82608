package com.calvetec.applocker.view;

/**
 * Holds the listener type the define-password screen declares for its passcode row; the row itself
 * is part of that screen's layout.
 */
public final class PasscodeView {
    private PasscodeView() {
    }

    public interface PasscodeViewListener {
        void onFail(String passcode);

        void onSuccess(String passcode);
    }
}
