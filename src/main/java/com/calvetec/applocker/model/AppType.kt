package com.calvetec.applocker.model

/**
 * Where an app listed for uninstall comes from; the lists hold only apps the user installed.
 */
enum class AppType {
    USER_INSTALLED
}
