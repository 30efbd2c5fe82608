/*
 * Holds string keys and a few shared values as static members with no behaviour, so other classes
 * refer to one field instead of repeating a literal. The members from IS_USER_PRO down to
 * VAULT_MAX_LIMIT, plus SETTINGS_TURNING_OFF, are final. The rest are plain static fields that any
 * code can reassign at runtime, and a reassignment changes the value for every later reader in the
 * process.
 */
package com.calvetec.applocker.base;

public class AppConstants {
    /**
     * A final String initialised with a literal is a compile-time constant, so the compiler copies
     * its value into each class that uses it; after a change, those classes must be recompiled to
     * see the new value.
     */
    public static final String IS_USER_PRO = "isUserPro";
    /**
     * This matches the package of the R class whose IDs ActivityAnalyticsTabBinding reads, not the
     * Java package com.calvetec.applocker.
     */
    public static final String APP_PACKAGE_NAME = "app.locker.fingerprint.applock.lockapps";
    public static final String LOCK_IS_HIDE_LINE = "lock_is_hide_line";
    public static final String LOCK_PACKAGE_NAME = "lock_package_name";
    public static final String LOCK_FAVITER_NUM = "lock_faviter_num";
    public static final String LOCK_USER_APP_NUM = "lock_user_app_num";
    public static final String LOCK_SYS_APP_NUM = "lock_sys_app_num";
    public static final String LOCK_CURR_MILLISECONDS = "lock_curr_milliseconds";
    public static final String LOCK_APART_MILLISECONDS = "lock_apart_milliseconds";
    public static final String LOCK_APART_TITLE = "lock_apart_title";
    /**
     * The stored string is "is_lock", which does not follow the constant's name, so search for
     * that literal when tracing where this key is used.
     */
    public static final String LOCK_IS_FIRST_LOCK = "is_lock";
    public static final String LOCK_PWD = "lock_pwd";
    public static final String RATTING_STATUS_GIVEN = "rattingStatusGiven";
    public static final String LOCK_BLUETOOTH = "LockBluetooth";
    public static final String LOCK_WIFI = "LockWifi";
    public static final String LOCK_STATE = "app_lock_state";
    public static final String LOCK_IS_INIT_DB = "lock_is_init_db";
    public static final String LOCK_IS_INIT_FAVITER = "lock_is_init_faviter";
    public static final String LOCK_AUTO_SCREEN = "lock_auto_screen";
    public static final String LOCK_AUTO_SCREEN_TIME = "lock_auto_screen_time";
    /**
     * Unlike its neighbours, this value has no "lock_" prefix, even though the constant's name
     * does.
     */
    public static final String LOCK_LAST_LOAD_PKG_NAME = "last_load_package_name";
    public static final String LOCK_FROM_UNLOCK = "lock_from_unlock";
    public static final String LOCK_FROM_LOCK_MAIN_ACITVITY = "lock_from_lock_main_activity";
    public static final String LOCK_FROM_FINISH = "lock_from_finish";
    public static final String LOCK_FROM_SETTING = "lock_from_setting";
    public static final String LOCK_FROM_DEEPLINK = "lock_from_deeplink";
    public static final String LOCK_FROM = "lock_from";
    public static final String TOUCH_ID = "touchId";
    public static final String LAST_PING_TIME = "last_ping_time";
    public static final String LOCK_AUTO_RECORD_PIC = "AutoRecordPic";
    public static final String VAULT_MAX_LIMIT = "vault_max_limit";
    /**
     * From here on, the fields are not final, except SETTINGS_TURNING_OFF. Their values are read
     * from the field at runtime rather than copied into callers.
     */
    public static String DB_DESTRUCTIVE_MIGRATION = "DB_DESTRUCTIVE_MIGRATION";
    public static String SHOW_PERMISSION_SETTINGS = "SHOW_PERMISSION_SETTINGS";
    public static String PERMISSIONS_REQ_TYPE = "permissionsReqType";
    public static String PERMISSIONS_ONBOARDING = "permissionsOnboarding";
    public static String PERMISSIONS_INTRUDE = "permissionsIntrude";
    public static String SHOW_INTRUDER_PERMISSION_SETTINGS = "SHOW_INTRUDER_PERMISSION_SETTINGS";
    public static String IS_INTRUDER_PERMISSION_REQUESTED = "IS_INTRUDER_PERMISSION_REQUESTED";
    /**
     * This is a boxed Long rather than a primitive long. Using it where a long is expected unboxes
     * it, so any null assigned to this field would make that use throw NullPointerException.
     */
    public static Long SPLASH_WAIT_TIME = 9000L;
    public static String IS_ADVANCED_PERMISSION_REQUESTED = "IS_ADVANCED_PERMISSION_REQUESTED";
    public static String ALL_PERMS_OF_APP = "allPermsOfApp";
    public static String ALL_APPS_OF_PERMS = "allAppsOfPerm";
    public static String PERM_BY_APP = "permByApp";
    public static String PERM_BY_TYPE = "permByType";
    public static String PERM_RECENT = "permRecent";
    public static String PERM_TYPE = "permType";
    public static String PERM_KEY = "permKey";
    public static String PERM_TITLE = "permissionsTitle";
    public static String THEME_ID_PREF_KEY = "themeId";
    public static String THEME_COLOR_PREF_KEY = "themeColor";
    public static String THEME_BACKGROUND_PREF_KEY = "themeBackground";
    public static String INTRUDE_ENABLED = "intrudeEnabled";
    public static String INTRUDE_FILEPATH = "filepath";
    public static String IS_NEW_APP_POPUP_ENABLED = "isNewAppPopupEnabled";
    public static String BADGE_ANTIVIRUS_SHOWN = "antivirusBadgeShown";
    public static String BADGE_RAM_CLEAN_SHOWN = "ramCleanBadgeShown";
    public static String BADGE_STORAGE_CLEAN_SHOWN = "storageCleanBadgeShown";
    public static String NUDGE_GAMES_SHOWN = "gamesNudgeShown";
    public static String NUDGE_VAULT_SHOWN = "vaultNudgeShown";
    public static String NUDGE_PERMISSION_MANAGER_SHOWN = "permissionManagerNudgeShown";
    public static String IS_NEWS_SDK_ENABLED = "isNewsSdkEnabled";
    public static String NEWS_SDK_CONFIG_LAST_CHECK = "newsSdkConfigLastCheck";
    public static String SESSION_COUNT = "sessionCount";
    public static String SESSION_DATE = "sessionDate";
    public static String TOTAL_APP_SESSION_COUNT = "totalAppSessionCount";
    public static String IS_FROM_DEFINE_PASS = "isFromDefinePass";
    public static String SECURITY_ANS_TYPE = "SECURITY_ANS_TYPE";
    public static String LOCK_RANDOM_KEYBOARD = "lockRandomKeyboard";
    /**
     * Final, unlike the fields around it, so its value is fixed and is copied into callers at
     * compile time.
     */
    public static final String SETTINGS_TURNING_OFF = "settingsTurningOff";
    public static String RECOVERY_EMAIL = "recoveryEmail";
    public static String PAGING_DELAY = "PAGING_DELAY";
    public static String RESTRICT_BATTERY_OPTIMIZATION = "RESTRICT_BATTERY_OPTIMIZATION";
    public static String AUTOSTART_GIVEN = "AUTOSTART_GIVEN";
    public static String SCHOOL_TEACHER = "SCHOOL_TEACHER";
    /**
     * This is a different key from SESSION_COUNT: that field holds "sessionCount", and this one
     * holds "SESSION_COUNT". Swapping the two fields reads or writes a different entry.
     */
    public static String Session_Count = "SESSION_COUNT";
    public static String FIRST_PET = "FIRST_PET";
    public static String FIRST_FILM = "FIRST_FILM";
    public static String MAGIC_KEYWORD = "MAGIC_KEYWORD";
}
