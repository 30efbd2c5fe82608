/*
 * Lists five dialog kinds, including NONE, in fixed declaration order.
 */
package com.calvetec.applocker.model

enum class PermissionDialogType {
    AUTO_START, RESTRICT_BATTERY_OPTIMIZATION, SMART_APP_DETECTOR, SECURITY_QUESTION, NONE
}
