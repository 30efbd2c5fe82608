package com.calvetec.applocker.activities.games

import com.calvetec.applocker.model.Games
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface GameFetcherService {
    @GET("v3/games")
    fun getGames(@QueryMap params: Map<String, String>): Call<Games>
}
