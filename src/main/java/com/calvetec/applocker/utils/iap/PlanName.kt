package com.calvetec.applocker.utils.iap

/** The plan's name as the paywall shows it ("Weekly", "Half Yearly", "Yearly"; empty for none). */
fun planName(plan: Plans): String = when (plan) {
    Plans.weekly -> "Weekly"
    Plans.half_yearly -> "Half Yearly"
    Plans.yearly -> "Yearly"
    Plans.none -> ""
}
