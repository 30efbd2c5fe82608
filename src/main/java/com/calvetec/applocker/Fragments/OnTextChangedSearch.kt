package com.calvetec.applocker.Fragments

import kotlinx.coroutines.flow.collectLatest

// Only the newest search result is handled; earlier collections are cancelled.
internal suspend fun NewHomeFragment.searchAppsForText(s: CharSequence) {
    // Suspends the caller until the search flow completes or is cancelled.
    homeViewModel.searchAppData(s.toString()).collectLatest(searchResultCollector(this))
}
