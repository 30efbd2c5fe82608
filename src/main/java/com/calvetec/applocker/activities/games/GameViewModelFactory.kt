package com.calvetec.applocker.activities.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvetec.applocker.activities.games.db.GamesRepository

class GameViewModelFactory(private val repository: GamesRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(GamesViewModel::class.java)) {
            return GamesViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
