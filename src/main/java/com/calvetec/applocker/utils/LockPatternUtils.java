package com.calvetec.applocker.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.calvetec.applocker.base.AppConstants;
import com.calvetec.applocker.widget.LockPatternView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

/**
 * Saves the passcode and the pattern as salted SHA-256 hashes in the default preferences and checks
 * an entry against them; the entries themselves are never stored. "LockSystem" (written by the
 * define screen) says which of the two the lock screen asks for.
 */
public class LockPatternUtils {
    public static final int MIN_LOCK_PATTERN_SIZE = 4;
    private static final String KEY_PASSCODE = AppConstants.LOCK_PWD;
    private static final String KEY_PATTERN = "lock_pattern";
    private static final String KEY_SALT = "lock_salt";

    private final SharedPreferences prefs;

    public LockPatternUtils(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public void savePasscode(String passcode) {
        prefs.edit().putString(KEY_PASSCODE, hash(passcode)).apply();
    }

    public boolean checkPasscode(String passcode) {
        return matches(KEY_PASSCODE, passcode);
    }

    public void saveLockPattern(List<LockPatternView.Cell> pattern) {
        prefs.edit().putString(KEY_PATTERN, hash(patternToString(pattern))).apply();
    }

    public boolean checkPattern(List<LockPatternView.Cell> pattern) {
        return pattern != null && matches(KEY_PATTERN, patternToString(pattern));
    }

    /** One digit per cell, row * 3 + column, in drawing order. */
    public static String patternToString(List<LockPatternView.Cell> pattern) {
        StringBuilder builder = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            builder.append(cell.getRow() * 3 + cell.getColumn());
        }
        return builder.toString();
    }

    private boolean matches(String key, String entry) {
        String saved = prefs.getString(key, null);
        if (saved == null || entry == null) return false;
        return MessageDigest.isEqual(saved.getBytes(StandardCharsets.US_ASCII),
                hash(entry).getBytes(StandardCharsets.US_ASCII));
    }

    private String hash(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt().getBytes(StandardCharsets.US_ASCII));
            return toHex(digest.digest(value.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Made once per install, on the first save or check. */
    private synchronized String salt() {
        String salt = prefs.getString(KEY_SALT, null);
        if (salt == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            salt = toHex(bytes);
            prefs.edit().putString(KEY_SALT, salt).commit();
        }
        return salt;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
