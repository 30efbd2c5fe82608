/*
 * Exposes the stored games as LiveData and replaces them on request by clearing the table and then
 * inserting a new list through the repository.
 */
package com.calvetec.applocker.activities.games

import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvetec.applocker.activities.games.db.Game
import com.calvetec.applocker.activities.games.db.GamesRepository
import kotlinx.coroutines.launch

class GamesViewModel(private val repository: GamesRepository) : ViewModel(),
    Observable {
    val allGames: LiveData<List<Game>> = repository.getAllGamesList

    /**
     * Starts the delete and the insert as two separate coroutines in viewModelScope, so both are
     * cancelled if the ViewModel is cleared.
     */
    fun saveAll(gamesList: ArrayList<Game>){

        clearAllOrDelete()
        insertGames(gamesList)
    }

    private fun clearAllOrDelete() {
        clearAll()
    }

    private fun insertGames(gamesList: ArrayList<Game>) = viewModelScope.launch {
        repository.insertAll(gamesList)
    }

    private fun clearAll() = viewModelScope.launch {
        repository.deleteAll()
    }



    /**
     * No listeners are stored, so property-change callbacks never fire.
     */
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {}

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {}

}
