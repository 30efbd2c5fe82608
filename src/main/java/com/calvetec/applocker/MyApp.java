package com.calvetec.applocker;

import android.app.Activity;

import com.calvetec.applocker.utils.MainUtil;
import com.google.firebase.FirebaseApp;

import dagger.hilt.android.HiltAndroidApp;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The manifest's application, Hilt's: Hilt_MyApp builds the component that injects the entry points.
 */
@HiltAndroidApp
public class MyApp extends Hilt_MyApp {

    /**
     * Prefix of analytics parameter names, so events from this app stay apart from the maker's
     * other apps.
     */
    public static String currentAppName = "AppLock";
    /**
     * Read by the older ad helper; nothing in the current code sets it.
     */
    public static boolean isAdSDKInitialized = false;

    private static MyApp instance;

    /**
     * Activities that have been created and not yet destroyed, oldest first.
     */
    private final List<Activity> activityStack = new ArrayList<>();

    /**
     * Null until onCreate has run.
     */
    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MainUtil.init(this);
        // The forest is static and outlives an Application instance (tests create one per test),
        // so the tree is planted only once.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        FirebaseApp.initializeApp(this);
    }

    public void doForCreate(Activity activity) {
        activityStack.add(activity);
    }

    public void doForFinish(Activity activity) {
        activityStack.remove(activity);
    }
}
