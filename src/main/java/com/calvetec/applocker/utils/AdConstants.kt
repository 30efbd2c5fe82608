/*
 * Holds the string keys that name each ad placement, grouped into banner, native, app-open and
 * interstitial slots, so callers look up a placement by key rather than repeating its literal.
 */
package com.calvetec.applocker.utils

object AdConstants {
    const val AD_BANNER = "ad_banner"
    const val AD_NATIVE_LOCK_SCREEN = "ad_native_lock_screens"
    const val AD_NATIVE_LOCKED_SCREEN = "ad_native_locked_screens"
    const val AD_NATIVE_HOME_SCREEN = "ad_native_home_screen"
    const val AD_NATIVE_GAMES = "ad_native_games"
    const val AD_NATIVE_CLEANER = "ad_native_cleaner"
    const val AD_LOCKED_SCREEN_BANNER = "ad_lock_screen_banner"

    const val AD_APP_OPEN = "ad_app_open"

    const val AD_INTERSTITIAL_HOME_SCREEN = "ad_interstitial_home_screen"
    const val AD_INTERSTITIAL_GAMES = "ad_interstitial_games"
    const val AD_INTERSTITIAL_SPLASH = "ad_interstitial_splash"
    const val AD_INTERSTITIAL_BROWSER = "ad_interstitial_browser"
    const val AD_HOME_BANNER = "ad_home_banner"
    const val AD_INTERSTITIAL_EXIT = "ad_interstitial_exit"

}
