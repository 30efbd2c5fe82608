package com.calvetec.applocker.utils.iap

/**
 * Subscription plans; none when no plan is known (PrefsUtil.getCurrentPlan's fallback).
 */
enum class Plans {
    weekly, half_yearly, yearly, none
}
